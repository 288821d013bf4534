// Stands in for PhotoView's PhotoViewAttacher under its obfuscated name: the served 1.2.4 class, with a(l) = setOnLongClickListener
// and onShown(), which 1.2.4 lacks, = update() (re-fits the image when its page is shown again).
package uk.co.senab.photoview;

import android.view.View;
import android.widget.ImageView;

public class a_2 extends PhotoViewAttacher {
	public a_2(ImageView imageView) { super(imageView); }

	public void a(View.OnLongClickListener listener) { setOnLongClickListener(listener); }

	public void onShown() { update(); }
}
