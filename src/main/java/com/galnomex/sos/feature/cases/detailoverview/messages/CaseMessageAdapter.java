/*
 * Feeds a RecyclerView with a case's message thread, with day separator rows between the messages.
 * addMessages or setMessages wrap each CaseMessage with a view type. appendWithDateSeparators then
 * inserts separator rows where the day changes, and optionally one after the last message, before
 * appending the result to the shared items list and refreshing the view. getItemViewType reads the
 * type stored on each item, onCreateViewHolder picks a layout for it, and onBindViewHolder casts
 * both item and holder by that same type, so the stored type, the layout and the item class must
 * agree.
 */
package com.galnomex.sos.feature.cases.detailoverview.messages;

import app.obritra.Indexed;
import app.obritra.IndexedMessage;
import app.obritra.IndexedText;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnomex.sos.R;
import com.galnomex.sos.widgets.MessageAttachmentWidget;

import app.util.IsoDateFormatter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Objects;

import model.Attachment;
import model.CaseMessage;

// Item view types: 0 = date header, 1 = message from others, 2 = own message.
public class CaseMessageAdapter  extends RecyclerView.Adapter {

    public Context context;

    /**
     * Receives the tapped attachment; the adapter passes the same listener instance to every
     * message holder it creates.
     */
    public interface AttachmentClickListener {
        void onAttachmentClick(Attachment attachment);
    }

    public AttachmentClickListener listener;

    public CaseMessageAdapter(Context ctx, AttachmentClickListener listener) {
        super();
        context = ctx;
        this.listener = listener;
    }

    public static class MessageHeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        protected AppCompatTextView title;

        public MessageHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindHeader(IndexedText header) {
            if(!TextUtils.isEmpty(header.getText())) {
                title.setText(header.getText());
            }
        }
    }

    public static class MessageHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sender)
        protected AppCompatTextView sender;

        @BindView(R.id.message)
        protected AppCompatTextView message;

        @BindView(R.id.date)
        protected AppCompatTextView date;

        @BindView(R.id.attachmentContainer)
        protected LinearLayout attachmentContainer;

        public Context context;

        /**
         * Turns the message's stored date string into a Date, which timeFormat renders as an
         * abbreviated weekday plus 24-hour time, such as Tue 14:05.
         */
        public IsoDateFormatter dateParser = new IsoDateFormatter(Locale.getDefault());
        public SimpleDateFormat timeFormat = new SimpleDateFormat("EEE HH:mm", Locale.getDefault());

        public IndexedMessage boundItem;

        public AttachmentClickListener listener;

        /**
         * The tapped view is ignored; only the attachment is forwarded to the listener.
         */
        public final void onAttachmentClick(Attachment attachment, View attachmentView) {
            this.listener.onAttachmentClick(attachment);
        }

        public MessageHolder(View itemView, AttachmentClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = itemView.getContext();

            this.listener = listener;
        }

        /**
         * A null wrapper or wrapped message returns at once, so the holder keeps showing whatever
         * it was last bound to, boundItem included.
         */
        public void bindMessage(IndexedMessage caseMessage) {
            if(caseMessage == null || caseMessage.getMessage() == null) {
                return;
            }

            boundItem = caseMessage;

            // Messages that are not incoming are labelled with the 'me' string; incoming ones hide
            // the sender view with GONE, so it takes no space.
            if(!caseMessage.getMessage().isIncoming()) {
                sender.setText(this.context.getString(R.string.me));
                sender.setVisibility(View.VISIBLE);
            } else {
                sender.setText("");
                sender.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(caseMessage.getMessage().getText())) {
                // Html.fromHtml collapses plain newlines, so they become line-break tags first;
                // LinkMovementMethod then lets links in the rendered text be tapped.
                String formattedMessage = caseMessage.getMessage().getText().replace("\n", "<br />");
                message.setText(Html.fromHtml(formattedMessage));
                message.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                message.setText("-");
            }

            if(!TextUtils.isEmpty(caseMessage.getMessage().getDate())) {
                date.setText(timeFormat.format(dateParser.parseDate(caseMessage.getMessage().getDate())));
            }

            // Holders are recycled, so attachment widgets from the previously bound message must
            // be removed before this message's widgets are added.
            attachmentContainer.removeAllViews();

            // A null attachment list throws NullPointerException here; an empty list leaves the
            // container empty.
            for(Attachment attachment: Objects.requireNonNull(caseMessage.getMessage().getAttachments())) {
                MessageAttachmentWidget widget = new MessageAttachmentWidget(context);
                widget.setValue(attachment.getFileName());
                widget.setOnClickListener(attachmentView -> onAttachmentClick(attachment, attachmentView));
                attachmentContainer.addView(widget);
            }
        }
    }

    /**
     * Flat backing list in display order: messages carry type 1 or 2, and separators carry type 0.
     */
    public final List<Indexed> items = new ArrayList<>();

    public IsoDateFormatter dateParser = new IsoDateFormatter(Locale.getDefault());

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 gets the inbound layout and type 1 the outbound one, and addMessages assigns type
        // 2 to messages that are not incoming. Any other type yields null.
        if(viewType == 0) {
            return new MessageHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.message_header_item, parent, false));
        }

        if(viewType == 2) {
            return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item_inbound, parent, false), this.listener);
        }

        if(viewType == 1) {
            return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item_outbound, parent, false), this.listener);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Indexed rawItem = items.get(position);
        // Any non-zero type is treated as a message, so the item must be an IndexedMessage and the
        // holder a MessageHolder, or the casts fail.
        if(rawItem.getIndex() != 0) {
            IndexedMessage item = (IndexedMessage) rawItem;
            MessageHolder mh = (MessageHolder) holder;
            mh.bindMessage(item);
        } else {
            IndexedText header = (IndexedText) rawItem;
            MessageHeaderHolder mh = (MessageHeaderHolder) holder;
            mh.bindHeader(header);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getIndex();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Edits the given list in place by inserting separators, then appends it to items. Each
     * separator carries the day of the messages before it and sits after them. Example: with items
     * empty and messages on day A, day A, day B, the loop yields A, A, sep(A), B; if
     * appendDateHeader is set, a final sep(B) follows, labelled 'today' when day B is today.
     */
    public final void appendWithDateSeparators(List<Indexed> in, boolean appendDateHeader) {

        boolean first = true;
        Date date = null;
        // Days are compared as yyyy-MM-dd strings, so two times on the same calendar day in the
        // default time zone count as equal whatever the hour.
        DateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        DateFormat headerDayFormat = new SimpleDateFormat("EEE, MMM dd, yyyy", Locale.getDefault());
        ListIterator<Indexed> it = in.listIterator();
        while(it.hasNext()) {
            Indexed item = it.next();
            // Separator items already in the input are passed over and take no part in the day
            // comparison.
            if(item.getIndex() == 0) {
                // Skip.
                continue;
            }

            IndexedMessage im = (IndexedMessage) item;

            Date itemDate = dateParser.parseDate(im.getMessage().getDate());

            // First item determines the starting date.
            if(first) {
                // For the first message, the previous day comes from the tail of items, so a batch
                // added to an existing thread gets a separator at its start only if its day
                // differs. A trailing separator is skipped by looking one item further back; with
                // an empty list the message's own date is used, which never triggers a separator.
                if(items != null && !items.isEmpty()) {
                Indexed lastItem = items.get(items.size() - 1);
                if(lastItem.getIndex() != 0) {
                    IndexedMessage im2 = (IndexedMessage) lastItem;
                    date = dateParser.parseDate(im2.getMessage().getDate());
                } else {
                    Indexed lastItem2 = items.get(items.size() - 2);
                    if(lastItem2.getIndex() != 0) {
                        IndexedMessage im2 = (IndexedMessage) lastItem2;
                        date = dateParser.parseDate(im2.getMessage().getDate());
                    } else {
                        date = itemDate;
                    }
                }
            } else {
                date = itemDate;
            }
                first = false;
            }

            // Spot first different day.
            if(!dayFormat.format(itemDate).equals(dayFormat.format(date))) {

                if(DateUtils.isToday(date.getTime())) {
                    // previous() steps the cursor back over the message just read, so add() puts
                    // the separator before that message, labelled with the earlier day held in
                    // date rather than the current message's day.
                    if (it.hasPrevious() && it.previous().getIndex() != 0) {
                        // Insert "TODAY" separator.
                        it.add(new IndexedText(context.getString(R.string.today)));
                    }
                } else {
                    if (it.hasPrevious() && it.previous().getIndex() != 0) {
                        it.add(new IndexedText(headerDayFormat.format(date)));
                    }
                }

                // Moves the cursor back past the current message, so the next turn of the loop
                // reads the following item.
                it.next();
            }

            // The current message becomes the reference day for the next one.
            date = itemDate;
        }

        // in now also holds the inserted separators, so they land in items together with the
        // messages.
        items.addAll(in);

        if(appendDateHeader) {
            //  Add sentinel

            ListIterator<Indexed> it2 = this.items.listIterator();
            Indexed last = null;
            while(it2.hasNext()) {
                last = it2.next();
            }

            // Only a trailing message gets a closing separator; if items ends with a separator, or
            // the parsed date is null, nothing is added.
            if(last != null && last.getIndex() != 0) {
                IndexedMessage lastMessage = (IndexedMessage) last;
                Date sentinelDate = dateParser.parseDate(lastMessage.getMessage().getDate());
                if (sentinelDate != null) {
                    if (DateUtils.isToday(sentinelDate.getTime())) {
                        // After the walk, it2 sits at the end, so add appends the separator as the
                        // last item.
                        it2.add(new IndexedText(context.getString(R.string.today)));
                    } else {
                        it2.add(new IndexedText(headerDayFormat.format(sentinelDate)));
                    }
                }
            }
        }

        // Inserted separators shift item positions, so the whole list is refreshed.
        this.notifyDataSetChanged();
    }

    public void addMessages(boolean appendDateHeader, List<CaseMessage> messages) {
        // Wraps the messages in a fresh list, so inserting separators never alters the caller's
        // list.
        ArrayList<Indexed> processed = new ArrayList<Indexed>();
        for (CaseMessage c : messages) {
            if (!c.isIncoming()) {
                processed.add(new IndexedMessage(c, 2));
            } else {
                processed.add(new IndexedMessage(c, 1));
            }
        }

        appendWithDateSeparators(processed, appendDateHeader);
    }

    public void setMessages(boolean appendDateHeader, List<CaseMessage> messages) {
        // With items cleared, the first new message finds nothing before it and takes its own date
        // as the starting day.
        items.clear();
        this.addMessages(appendDateHeader, messages);
    }
}
