package paper;

import app.cardtype.CardType;

/**
 * One certificate type on the camera's type strip: its icon, its type, and the guide picture
 * shown in the viewfinder for it.
 */
public class PaperItem {
    public final int iconRes;
    public final CardType type;
    public final int guideRes;

    public PaperItem(int iconRes, CardType type, int guideRes) {
        this.iconRes = iconRes;
        this.type = type;
        this.guideRes = guideRes;
    }
}
