/*
 * Stand-in for the ad SDK's ad data (jp.telteza.sdk.BeadData): the texts, the position and the link
 * that BeadView reads.
 */
package jp.telteza.sdk;

public class BeadData {

    private final String iconText;
    private final String iconTitle;
    private final String position;
    private final String href;

    public BeadData(String iconText, String iconTitle, String position, String href) {
        this.iconText = iconText;
        this.iconTitle = iconTitle;
        this.position = position;
        this.href = href;
    }

    public String getIcon_Text() {
        return iconText;
    }

    public String getIcon_title() {
        return iconTitle;
    }

    /** "HEADER", "FOOTER" or null. */
    public String getPosition() {
        return position;
    }

    public String getHref() {
        return href;
    }
}
