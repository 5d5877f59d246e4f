package app.remote;

import android.content.Context;

import com.talvalix.R;

/**
 * The backend base URL (ends in "/"), from the backend_base_url setting.
 */
public final class AppInitializer {

    public static String initialize(Context context) {
        return context.getString(R.string.backend_base_url);
    }
}
