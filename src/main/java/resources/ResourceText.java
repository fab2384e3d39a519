package resources;

import android.content.Context;

/**
 * Looks up a string resource by its name.
 */
public final class ResourceText {
    private ResourceText() {
    }

    public static String getText(Context context, String name) {
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }
}
