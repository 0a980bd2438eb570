// Stand-in for goweii PercentImageView: an ImageView (its percent sizing is not used by the app).
package per.goweii.percentimageview.percentimageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PercentImageView extends AppCompatImageView {
    public PercentImageView(Context context) {
        super(context);
    }

    public PercentImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
