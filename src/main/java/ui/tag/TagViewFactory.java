/*
 * Builds a tag label view from the item_tag_text layout. The view's text view gets the title, a
 * text colour and a background: a two-colour linear gradient with 2dp rounded corners. Each call
 * inflates a new view.
 */
package ui.tag;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quavizo.app.App;
import com.zalradex.tsgame.R;
import app.util.DensityUtils;

/**
 * @description:游戏tag配置
 */
public class TagViewFactory {
    public float cornerRadius;

    public TagViewFactory() {
        this.cornerRadius = DensityUtils.dpToPx(App.getInstance(), 5.0F);
    }

    public View createTagView(String titleStr, String fontColor, String startColor, String endColor) {
        final float radius = DensityUtils.dpToPx(App.getInstance(), 2.0F);
        // Inflated with no parent, so the root's layout parameters from the XML take effect only
        // once the view is added to a container.
        View itemView = LayoutInflater.from(App.getInstance()).inflate(R.layout.item_tag_text, null);

        TextView titleTv = itemView.findViewById(R.id.item_tag_text_tv);
        titleTv.setText(titleStr);
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for any other text; the same holds for startColor and endColor.
        titleTv.setTextColor(Color.parseColor(fontColor));

        GradientDrawable colorDrawable = new GradientDrawable();
        colorDrawable.setShape(GradientDrawable.RECTANGLE);
        colorDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        colorDrawable.setGradientRadius(90f);
        // startColor is the first gradient stop and endColor the last; with GradientDrawable's
        // default orientation, the gradient runs top to bottom.
        colorDrawable.setColors(new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
        // Eight values, an x and a y radius for each of the four corners, all set to the same 2dp
        // radius.
        colorDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        titleTv.setBackground(colorDrawable);

        return itemView;

    }



}
