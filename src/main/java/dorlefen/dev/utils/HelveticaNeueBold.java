/*
 * A TextView whose every constructor loads a bold font from the app assets and sets top-left
 * gravity.
 */
package dorlefen.dev.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class HelveticaNeueBold extends TextView {
    public HelveticaNeueBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public HelveticaNeueBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HelveticaNeueBold(Context context) {
        super(context);
        init();
    }

    private void init() {
        // The font file is read again for each new view, and createFromAsset throws a
        // RuntimeException if the asset is missing.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
                "font/HelveticaNeue-Bold.ttf");
        setTypeface(tf);
        setGravity(Gravity.TOP | Gravity.LEFT);
    }
}
