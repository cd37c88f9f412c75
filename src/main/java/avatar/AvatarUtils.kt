package avatar

import android.widget.ImageView

object AvatarUtils {
    /** Shows the default head image. */
    @JvmStatic
    fun setPlaceholder(view: ImageView, resId: Int) {
        view.setImageResource(resId)
    }
}
