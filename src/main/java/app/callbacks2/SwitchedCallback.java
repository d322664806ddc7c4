/*
 * Implements one Function1 for four unrelated callbacks, picked by type, and each branch casts
 * param and the argument to what it needs. Type 1 maps a query cursor row through a three-argument
 * mapper. Type 4 binds the views of a channel search row and attaches an ActionDispatcher. Type 7
 * forwards an error to a player dialog and dismisses it. Every other type reads the trimmed text
 * of a single-line dialog. A param of the wrong class fails with a ClassCastException at the cast.
 */
package app.callbacks2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder;
import app.cash.sqldelight.db.SqlPreparedStatement;
import app.cash.sqldelight.db.SqlCursor;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.view.menu.MenuPopupHelper;
import com.vanniktech.rssreader.databinding.DialogSingleLineBinding;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;
import com.vanniktech.feature.billing.SkuBilling;
import com.vanniktech.feature.rssreader.channels.search.RssReaderChannelSearchActivity;
import com.vanniktech.rssreader.R;
import com.vanniktech.ui.ContextUtils;
import com.vanniktech.ui.CronView;
import com.vanniktech.ui.EditText;
import com.vanniktech.ui.ImageView;
import com.vanniktech.ui.PrimaryTextView;
import com.vanniktech.ui.TextIconView;
import com.vanniktech.ui.theming.ThemeManager;
import app.settings.AppComponents;
import app.dialogs.PlayerDialogFragment;
import app.rssreader.feed.FeedItemHolder;
import app.rssreader.ChannelQueries;
import app.rssreader.ItemQueries;
import app.rssreader.RssReaderDependencies;
import app.rssreader.RssReaderPreferences;
import app.rssreader.RssReaderUtils;
import viewbinding.ChannelSearchItemBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Iterator;

// Shared callback whose behaviour is selected by the type passed in the constructor.
public final class SwitchedCallback implements Function1 {
   /**
    * Types other than 1, 4 and 7 all fall through to the text-reading default, so the type and the
    * param given to the constructor must be paired.
    */
   public final int type;
   public final Object param;

   public SwitchedCallback(Object param, int type) {
      this.type = type;
      this.param = param;
   }

   @Override
   public final Object invoke(Object value) {
      Object item;
      boolean result;
      switch(this.type) {
      case 1:
         Function3 mapper = (Function3)this.param;
         SqlCursor cursor = (SqlCursor)value;
         Intrinsics.checkNotNullParameter(mapper, "$mapper");
         Intrinsics.checkNotNullParameter(cursor, "cursor");
         // Columns are read by position. Column 0 is the id and must be non-null, while columns 1
         // and 2 may be null and are passed on unchanged.
         String id = cursor.getString(0);
         Intrinsics.checkNotNull(id);
         String feedId = cursor.getString(1);
         String topic = cursor.getString(2);
         return mapper.invoke(id, feedId, topic);
      case 4:
         RssReaderChannelSearchActivity activity = (RssReaderChannelSearchActivity)this.param;
         AdapterDelegateViewHolder holder = (AdapterDelegateViewHolder)value;
         int viewId = RssReaderChannelSearchActivity.DEFAULT_INDEX;
         Intrinsics.checkNotNullParameter(activity, "this$0");
         Intrinsics.checkNotNullParameter(holder, "$this$adapterDelegate");
         item = holder.itemView;
         viewId = R.id.icon;
         // Views are looked up one after another. The first missing one ends the chain and leaves
         // its ID in viewId for the error below.
         TextIconView icon = (TextIconView)ViewBindings.findChildViewById((View)item, viewId);
         if (icon != null) {
            viewId = R.id.imageView;
            ImageView imageView = (ImageView)ViewBindings.findChildViewById((View)item, viewId);
            if (imageView != null) {
               viewId = R.id.subtitle;
               PrimaryTextView subtitle = (PrimaryTextView)ViewBindings.findChildViewById((View)item, viewId);
               if (subtitle != null) {
                  viewId = R.id.title;
                  PrimaryTextView title = (PrimaryTextView)ViewBindings.findChildViewById((View)item, viewId);
                  if (title != null) {
                     viewId = R.id.topics;
                     PrimaryTextView topics = (PrimaryTextView)ViewBindings.findChildViewById((View)item, viewId);
                     if (topics != null) {
                        viewId = R.id.url;
                        PrimaryTextView url = (PrimaryTextView)ViewBindings.findChildViewById((View)item, viewId);
                        if (url != null) {
                           // The binding is built only when all six child views were found, and
                           // the row root must be a LinearLayout for the cast to succeed.
                           ChannelSearchItemBinding binding = new ChannelSearchItemBinding((LinearLayout)item, icon, imageView, subtitle, title, topics, url);
                           holder.bind(new ActionDispatcher(holder, binding, activity, 6));
                           return Unit.INSTANCE;
                        }
                     }
                  }
               }
            }
         }

         // For example, if R.id.title is absent, the icon, imageView and subtitle lookups succeed,
         // viewId holds R.id.title, and the message names that resource.
         throw new NullPointerException("Missing required view with ID: ".concat(((View)item).getResources().getResourceName(viewId)));
      case 7:
         PlayerDialogFragment dialog = (PlayerDialogFragment)this.param;
         Throwable throwable = (Throwable)value;
         int dialogId = PlayerDialogFragment.NO_ID;
         Intrinsics.checkNotNullParameter(dialog, "this$0");
         // The error is passed to the dialog's color subject first, and only then is the dialog
         // dismissed. The callback returns Unit.
         dialog.getColorSubject().onError(throwable);
         dialog.dismiss();
         return Unit.INSTANCE;
      default:
         DialogSingleLineBinding activityBinding = (DialogSingleLineBinding)this.param;
         // The incoming value is only cast to Unit and checked; the result comes from the bound
         // editText.
         item = (Unit)value;
         int bindingId = PlayerDialogFragment.NO_ID;
         Intrinsics.checkNotNullParameter(activityBinding, "$binding");
         Intrinsics.checkNotNullParameter(item, "it");
         item = ((EditText)activityBinding.editText).getText();
         // String.valueOf turns null text into the string "null" instead of failing. Leading and
         // trailing whitespace is removed, so "  feed " gives "feed".
         String trimmed = StringsKt.trim((CharSequence) String.valueOf(item)).toString();
         return trimmed;
      }
   }
}
