/*
 * Stand-in for the icon ad SDK's loader (jp.maru.mrd.IconLoader). No network and no ads: startLoading
 * hands every registered handler and cell one plain content (a solid placeholder icon and a title) on
 * the main thread.
 */
package jp.maru.mrd;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IconLoader<K> {

    private static final int ICON_SIZE = 114;
    private static final int ICON_COLOR = 0xFFFF9800;
    private static final String TITLE = "App";

    private final Context context;
    private final Map<K, IconHandler<K>> handlers = new LinkedHashMap<K, IconHandler<K>>();
    final List<IconCell> cells = new ArrayList<IconCell>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int refreshInterval;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            Bitmap icon = Bitmap.createBitmap(ICON_SIZE, ICON_SIZE, Bitmap.Config.ARGB_8888);
            icon.eraseColor(ICON_COLOR);
            IconContent content = new IconContent(icon, TITLE);
            for (Map.Entry<K, IconHandler<K>> entry : new ArrayList<Map.Entry<K, IconHandler<K>>>(handlers.entrySet())) {
                entry.getValue().iconLoaderDidReceiveContent(IconLoader.this, entry.getKey(), content);
            }
            for (IconCell cell : cells) {
                cell.setContent(content);
            }
        }
    };

    public IconLoader(String mediaCode, Context context) {
        this.context = context;
    }

    /** Seconds between refreshes; the plain content never changes, so it is only kept. */
    public void setRefreshInterval(int seconds) {
        refreshInterval = seconds;
    }

    public void putIconHandler(K key, IconHandler<K> handler) {
        handlers.put(key, handler);
    }

    public void removeIconHandler(K key) {
        handlers.remove(key);
    }

    public void startLoading() {
        mainHandler.removeCallbacks(deliver);
        mainHandler.post(deliver);
    }

    public void stopLoading() {
        mainHandler.removeCallbacks(deliver);
    }

    /** The plain content links nowhere, so a touch opens nothing. */
    public void processTouch(K key) {
    }

    public boolean hasActiveTouchProcess() {
        return false;
    }

    public URLOpener getURLOpener() {
        return new URLOpener() {
            @Override
            public void openURL(String url) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        };
    }

    /** The stand-in has no opt-out page of its own. */
    public static String optoutInformationUrl() {
        return "about:blank";
    }

    public interface URLOpener {
        void openURL(String url);
    }
}
