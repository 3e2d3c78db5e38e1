package com.brivotor.lib.menu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * A menu entry: its image, a path in the app's assets, and a command that opens its page.
 */
public class A5Menu {
    private final String resPath;
    private final A5MenuCmd cmd;

    public A5Menu(final Context context, String resPath, final String url) {
        this.resPath = resPath;
        this.cmd = new A5MenuCmd() {
            @Override
            public void action() {
                // A5Lib passes its activity here, so this start needs no FLAG_ACTIVITY_NEW_TASK.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        };
    }

    public String getResPath() {
        return resPath;
    }

    public A5MenuCmd getCmd() {
        return cmd;
    }
}
