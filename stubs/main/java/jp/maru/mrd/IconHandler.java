/*
 * Stand-in for the icon ad SDK's handler interface (jp.maru.mrd.IconHandler): the callbacks an
 * IconLoader makes to the handler registered under a key.
 */
package jp.maru.mrd;

public interface IconHandler<K> {

    void iconLoaderDidReceiveContent(IconLoader<K> iconLoader, K key, IconContent content);

    void iconLoaderDidFailToLoad(IconLoader<K> iconLoader, K key);

    void iconLoaderClearContent(IconLoader<K> iconLoader, K key);
}
