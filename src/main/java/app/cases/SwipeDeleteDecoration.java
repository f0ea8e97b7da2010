/*
 * Swipe callback for a RecyclerView that allows only a leftward swipe and no dragging. While a row
 * slides, it paints the uncovered area red and draws a trash icon at the row's right end. When the
 * swipe settles back with no offset, it clears that strip with a CLEAR-mode paint instead. A row
 * counts as swiped once it passes 70% of its size. Subclasses must provide onSwiped.
 */
package app.cases;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.galnomex.sos.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class SwipeDeleteDecoration extends ItemTouchHelper.Callback {
  public final ColorDrawable background;
  public final Drawable icon;
  /**
   * CLEAR mode erases the pixels it covers, which wipes the leftover red strip.
   */
  public final Paint paint = new Paint();
  public final int backgroundColor;
  public int iconWidth;
  public int iconHeight;

  public SwipeDeleteDecoration(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    this.background = new ColorDrawable();
    this.backgroundColor = ContextCompat.getColor(context, R.color.color_red);
    this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    this.icon = ContextCompat.getDrawable(context, R.drawable.trash_delete);
    if (this.icon != null) {
      // If the drawable is missing, the sizes stay 0; onChildDraw still requires a non-null icon
      // when it draws.
      iconWidth = this.icon.getIntrinsicWidth();
      iconHeight = this.icon.getIntrinsicHeight();
    }
  }

  @Override
  public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    // No drag flags; 4 is ItemTouchHelper.LEFT, so only a leftward swipe is allowed.
    return makeMovementFlags(0, 4);
  }

  @Override
  public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder rvVh) {
    Intrinsics.checkNotNullParameter(recyclerView, "rW");
    Intrinsics.checkNotNullParameter(viewHolder, "vH");
    Intrinsics.checkNotNullParameter(rvVh, "vH1");
    return false;
  }

  @Override
  public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
    Intrinsics.checkNotNullParameter(c, "c");
    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    View itemView = viewHolder.itemView;
    Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
    int itemHeight = itemView.getHeight();
    // A zero offset with no active touch means the row has returned to rest.
    boolean isCanceled = (dX == 0.0f) && !isCurrentlyActive;
    if (isCanceled) {
      drawBackground(c, itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
      super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
      return;
    }
    this.background.setColor(this.backgroundColor);
    // dX is negative on a left swipe, so the red area spans from the row's right edge back by the
    // swipe distance. Example: right 1080 and dX -300 give 780 to 1080.
    this.background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
    this.background.draw(c);
    // The icon is centred vertically, and its right margin equals the vertical gap. Example: a row
    // 200 high with a 48-high icon gives a margin of 76 on each side.
    int iconTop = itemView.getTop() + (itemHeight - this.iconHeight) / 2;
    int iconMargin = (itemHeight - this.iconHeight) / 2;
    int iconLeft = itemView.getRight() - iconMargin - this.iconWidth;
    int iconRight = itemView.getRight() - iconMargin;
    int iconBottom = iconTop + this.iconHeight;
    Drawable drawable = this.icon;
    Intrinsics.checkNotNull(drawable);
    drawable.setBounds(iconLeft, iconTop, iconRight, iconBottom);
    this.icon.draw(c);
    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
  }

  public final void drawBackground(Canvas c, float left, float top, float right, float bottom) {
    c.drawRect(left, top, right, bottom, this.paint);
  }

  @Override
  public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
    Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    // The row must travel 70% of its width before the swipe counts.
    return 0.7f;
  }
}
