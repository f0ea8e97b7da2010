/*
 * Turns Notification models into list rows showing text, a relative age, a type icon, and bold
 * text while unread. updateItems wraps each model in an app.notification.NotificationHolder entry
 * and redraws the list. markItemRead flips the read flag on the matching entry's model. Each view
 * holder keeps the entry it was last bound to, and on click it reports that entry with its
 * position to the shared listener. Two classes share the name NotificationHolder: the inner
 * RecyclerView holder and the list entry type, which is written with its full package name.
 */
package com.galnomex.sos.feature.profile.notification;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.cases.ListItem;

import app.util.IsoDateFormatter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnomex.sos.R;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import model.Notification;

import com.squareup.picasso.Picasso;

/**
 * Public RecyclerViewAdapter class.<br>
 *
 * <p>For each object in the List&lt;ListItem&gt; a ViewHolder object is needed, which contains a view and metadata about its place within the RecyclerView.</p>
 */
public class NotificationAdapter extends RecyclerView.Adapter {
    /**
     * Entries expose a view type, and type 0 marks a notification row. updateItems only ever adds
     * such entries.
     */
    public final List<ListItem> items = new ArrayList<>();
    /**
     * The same instance is passed to every holder created in onCreateViewHolder.
     */
    public OnNotificationClickListener listener;

    /**
     * Constructor for NotificationAdapter.
     *
     */
    public NotificationAdapter(OnNotificationClickListener pListener) {
        this.listener = pListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup pParent, int pViewType) {
        // All entries use one row layout, so pViewType is ignored.
        RecyclerView.ViewHolder vh = new NotificationHolder(LayoutInflater.from(pParent.getContext()).inflate(R.layout.listitem_notification, pParent, false), listener);

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder pHolder, int pPosition) {
        if (pHolder instanceof NotificationHolder) {
            // Here the fully qualified name means the list entry class, not the inner view holder
            // class of the same name.
            app.notification.NotificationHolder item = (app.notification.NotificationHolder)items.get(pPosition);
            ((NotificationHolder) pHolder).bind(item);
        } else {
            Log.e("NotificationAdapter", "ViewHolder has wrong instance.");
        }
    }

    public void markItemRead(String pID) {
        // Linear scan that stops at the first match; if no entry has the id, nothing changes. The
        // id of every visited notification must be non-null, because equals is called on it.
        ListIterator<ListItem> iter = this.items.listIterator();
        while(iter.hasNext()) {
            ListItem item = iter.next();

            // Nur Einträge vom Typ 0 sind Benachrichtigungen.
            if (item.getViewType() == 0) {
                app.notification.NotificationHolder notificationItem = (app.notification.NotificationHolder) item;

                if (notificationItem.getNotification() != null && notificationItem.getNotification().getId().equals(pID)) {
                    // Only the model changes; the row's typeface and icon follow isRead the next
                    // time the row is bound.
                    notificationItem.getNotification().setRead(true);
                    break;
                }
            }
        }
    }

    /**
     * Setzt die neuen Items.
     * @param pList - Liste
     */
    public void updateItems(List<Notification> pList) {
        // Neu aufbauen der Items mit den bekommen Daten.
        items.clear();

        // pList must not be null; an empty list gives zero rows.
        for (Notification notification : pList) {
            items.add(new app.notification.NotificationHolder(notification));
        }

        notifyDataSetChanged();
    }

    public static class NotificationHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_notification)
        protected ImageView imageIcon;
        
        @BindView(R.id.tv_notification_text)
        protected MaterialTextView textOut;
        
        @BindView(R.id.tv_notification_date)
        protected MaterialTextView dateOut;

        public OnNotificationClickListener listener;

        public app.notification.NotificationHolder item;

        /**
         * Taken from the row view and used in formatRelativeDate to look up plural resources.
         */
        public Context context;
        
        /**
         * Each holder has its own formatter, which uses the device's default locale.
         */
        public IsoDateFormatter dateFormatter = new IsoDateFormatter(Locale.getDefault());
        
        /**
         * Konstruktor
         * @param itemView - das danebne View.
         */
        public NotificationHolder(View itemView, OnNotificationClickListener pListener) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            this.listener = pListener;
            this.context = itemView.getContext();
        }

        public final String formatRelativeDate(Context pContext, String pDate) {
            // pDate must parse; the age in milliseconds is truncated by TimeUnit to whole minutes,
            // hours and days.
            Date datePost = dateFormatter.parseDate(pDate);
            Date dateNow = new Date();
            long minutes = TimeUnit.MILLISECONDS.toMinutes(dateNow.getTime() - datePost.getTime());
            long hours = TimeUnit.MILLISECONDS.toHours(dateNow.getTime() - datePost.getTime());
            long days = TimeUnit.MILLISECONDS.toDays(dateNow.getTime() - datePost.getTime());
            
            // For example, 90 minutes gives minutes 90 and hours 1, so the text is "1 hour ago";
            // 30 hours gives days 1. A date in the future yields negative minutes and lands in
            // this branch.
            if (minutes < 60) {
                // getQuantityString picks the plural form from the count cast to int, then
                // String.format inserts the long count, so each plural string needs a matching
                // placeholder.
                return String.format(pContext.getResources().getQuantityString(R.plurals.MINUTES_AGO, (int)minutes), minutes);
            } else if (hours < 24) {
                return String.format(pContext.getResources().getQuantityString(R.plurals.HOURS_AGO, (int)hours), hours);
            } else {
                return String.format(pContext.getResources().getQuantityString(R.plurals.DAYS_AGO, (int)days), days);
            }
        }


        /**
         * Bindet das entsprechende Datum af die View.
         * @param pPost - Post das angezeigt werden soll.
         */
        public void bind(app.notification.NotificationHolder pPost) {
            this.item = pPost;

            if (item == null) {
                return;
            }

            // A null or empty text shows "-" so the row is never blank.
            if (!TextUtils.isEmpty(item.getNotification().getText())) {
                textOut.setText(item.getNotification().getText());
            } else {
                textOut.setText("-");
            }

            // Visibility is set on both branches because a recycled holder may have hidden the
            // date earlier.
            if (!TextUtils.isEmpty(item.getNotification().getDate())) {
                dateOut.setText(formatRelativeDate(this.context, item.getNotification().getDate()));
                dateOut.setVisibility(View.VISIBLE);
            } else {
                dateOut.setVisibility(View.GONE);
            }

            // Unread notifications are bold; both states are set explicitly because holders are
            // reused across rows.
            if (item.getNotification().isRead()) {
                textOut.setTypeface(null, Typeface.NORMAL);
            } else {
                textOut.setTypeface(null, Typeface.BOLD);
            }

            // Only "Admin" chooses its icon by read state; "NewMessage", "Shipping" and every
            // other type get the same comment icon.
            if (!TextUtils.isEmpty(item.getNotification().getNotificationType()) && Objects.equals(item.getNotification().getNotificationType(), "Admin")) {
                if (item.getNotification().isRead()) {
                    Picasso.get().load(R.drawable.ic_note_grey_white_24dp).into(imageIcon);

                } else {
                    Picasso.get().load(R.drawable.ic_note_grey_24dp).into(imageIcon);
                }
            } else if (!TextUtils.isEmpty(item.getNotification().getNotificationType()) && Objects.equals(item.getNotification().getNotificationType(), "NewMessage")) {
                Picasso.get().load(R.drawable.ic_comment_white_24dp).into(imageIcon);
            } else  if (!TextUtils.isEmpty(item.getNotification().getNotificationType()) && Objects.equals(item.getNotification().getNotificationType(), "Shipping")) {
                Picasso.get().load(R.drawable.ic_comment_white_24dp).into(imageIcon);
            } else {
                Picasso.get().load(R.drawable.ic_comment_white_24dp).into(imageIcon);
            }
        }

        @OnClick(R.id.cardview_notification)
        public void onClickItem() {
            // getAdapterPosition returns the holder's current position in the adapter, which is
            // not necessarily its position when it was bound.
            this.listener.onNotificationClick(item, getAdapterPosition());
        }
    }

    public interface OnNotificationClickListener {

        void onNotificationClick(app.notification.NotificationHolder pNotification, int pIndex);
    }
}
