package theme;

import android.content.Context;
import android.content.res.Configuration;

// Tells whether the device is in night mode, so each screen can take its dark theme.

public class ThemeHelper {
    private final Context context;

    public ThemeHelper(Context context) {
        this.context = context;
    }

    public boolean isDarkTheme() {
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }
}
