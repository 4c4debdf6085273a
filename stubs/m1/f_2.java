// Stand-in for the ads SDK's ad request, which no registry here serves. It reaches no network.
package m1;

public class f_2 {

    public static class a_2 {
        public f_2 c() {
            return new f_2();
        }
    }
}
