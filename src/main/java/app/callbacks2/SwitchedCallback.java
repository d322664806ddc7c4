package app.callbacks2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.view.menu.MenuPopupHelper;
import binding.ActivityBinding;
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
import components.Components;
import app.dialogs.PlayerDialogFragment;
import app.rssreader.feed.FeedItemHolder;
import listeners.MenuItemClickCallback;
import app.rssreader.ChannelQueries;
import app.rssreader.ItemQueries;
import app.rssreader.RssReaderDependencies;
import app.rssreader.RssReaderPreferences;
import app.rssreader.RssReaderUtils;
import text.Spans;
import viewbinding.ChannelSearchItemBinding;

import java.util.Iterator;

// Shared callback whose behaviour is selected by the type passed in the constructor.
public final class SwitchedCallback implements vk.l_2 {
   public final int type;
   public final Object param;

   public SwitchedCallback(Object param, int type) {
      this.type = type;
      this.param = param;
   }

   /**
    * Each case casts param and value to the types that case expects, so the type passed to the
    * constructor must match the param given with it; a mismatch fails with ClassCastException
    * here.
    */
   @Override
   public final Object invoke(Object value) {
      Object item;
      boolean result;
      switch(this.type) {
      case 0:
         SkuBilling skuBilling = (SkuBilling)this.param;
         // queryInventories takes an array, so the single SKU is wrapped in a one-element array.
         String[] skus = new String[1];
         String sku = skus[0] = (String)value;
         wk.k_2.e(skuBilling, "this$0");
         wk.k_2.e(sku, "it");
         return skuBilling.billing.queryInventories(skus);
      case 1:
         vk.q_2 mapper = (vk.q_2)this.param;
         o5.c_2 cursor = (o5.c_2)value;
         wk.k_2.e(mapper, "$mapper");
         wk.k_2.e(cursor, "cursor");
         // Columns are read by position (0 id, 1 feedId, 2 topic), so their order must match the
         // query's select list.
         String id = cursor.getString(0);
         wk.k_2.b(id);
         String feedId = cursor.getString(1);
         String topic = cursor.getString(2);
         return mapper.o(id, feedId, topic);
      case 2:
         ChannelQueries.SelectQuery channelQuery = (ChannelQueries.SelectQuery)this.param;
         o5.e_2 channelStatement = (o5.e_2)value;
         wk.k_2.e(channelQuery, "this$0");
         wk.k_2.e(channelStatement, "$this$executeQuery");
         // The query's argument is bound to parameter index 0, the only placeholder this statement
         // fills.
         channelStatement.b(0, channelQuery.argument);
         return jk.z_2.a;
      case 3:
         ItemQueries.SelectQuery itemQuery = (ItemQueries.SelectQuery)this.param;
         o5.e_2 itemStatement = (o5.e_2)value;
         wk.k_2.e(itemQuery, "this$0");
         wk.k_2.e(itemStatement, "$this$executeQuery");
         // Same binding as case 2, for the item query.
         itemStatement.b(0, itemQuery.argument);
         return jk.z_2.a;
      case 4:
         RssReaderChannelSearchActivity activity = (RssReaderChannelSearchActivity)this.param;
         ae.a_2 holder = (ae.a_2)value;
         int viewId = RssReaderChannelSearchActivity.DEFAULT_INDEX;
         wk.k_2.e(activity, "this$0");
         wk.k_2.e(holder, "$this$adapterDelegate");
         // viewId is updated before each lookup so that, if a lookup returns null, the exception
         // below names the view that was missing.
         item = holder.itemView;
         viewId = R.id.icon;
         TextIconView icon = (TextIconView)ah.h_2.x(viewId, (View)item);
         if (icon != null) {
            viewId = R.id.imageView;
            ImageView imageView = (ImageView)ah.h_2.x(viewId, (View)item);
            if (imageView != null) {
               viewId = R.id.subtitle;
               PrimaryTextView subtitle = (PrimaryTextView)ah.h_2.x(viewId, (View)item);
               if (subtitle != null) {
                  viewId = R.id.title;
                  PrimaryTextView title = (PrimaryTextView)ah.h_2.x(viewId, (View)item);
                  if (title != null) {
                     viewId = R.id.topics;
                     PrimaryTextView topics = (PrimaryTextView)ah.h_2.x(viewId, (View)item);
                     if (topics != null) {
                        viewId = R.id.url;
                        PrimaryTextView url = (PrimaryTextView)ah.h_2.x(viewId, (View)item);
                        if (url != null) {
                           // The binding is built only when all six views were found; any missing
                           // view falls through to the exception.
                           ChannelSearchItemBinding binding = new ChannelSearchItemBinding((LinearLayout)item, icon, imageView, subtitle, title, topics, url);
                           holder.a(new ActionDispatcher(holder, binding, activity, 6));
                           return jk.z_2.a;
                        }
                     }
                  }
               }
            }
         }

         // Reached only when some lookup above returned null; viewId still holds that view's id.
         throw new NullPointerException("Missing required view with ID: ".concat(((View)item).getResources().getResourceName(viewId)));
      case 5:
         FeedItemHolder adHolder = (FeedItemHolder)this.param;
         Boolean flag = (Boolean)value;
         wk.k_2.e(adHolder, "$this_maybeShowAd");
         wk.k_2.e(flag, "it");
         // A true flag skips the ad check entirely and the callback returns true.
         if (!flag) {
            Context context = adHolder.context;
            wk.k_2.d(context, "<get-context>(...)");
            RssReaderDependencies db = RssReaderUtils.getDatabase(context);
            int durationConstant = fl.a_2.d;
            long minimumDuration = aj.c_2.C0(15, fl.c_2.SECONDS);
            RssReaderPreferences settings = db.settings;
            wk.k_2.e(settings, "$this$shouldShowInterstitialAd");
            tl.a_2 clock = db.clock;
            wk.k_2.e(clock, "clock");
            long now = clock.a().e();
            // The retries counter is incremented on every check, so only every other check can
            // show an ad: counts 0, 2, 4 are eligible and 1, 3 never are.
            int counter = settings.getRetries();
            settings.setRetries(counter + 1);
            // Besides the even count, the time since the last stored show must be at least
            // minimumDuration, built from 15 seconds. With the last show at 100000 ms, a check at
            // 110000 ms is refused and one at 115000 ms is allowed.
            boolean show = counter % 2 == 0 && now - settings.getDurationMillis() >= fl.a_2.f(minimumDuration);
            if (show) {
               // The timestamp is stored only when an ad is shown, so refused checks don't restart
               // the wait.
               settings.setDurationMillis(now);
            }

            // The result is the inverse of show: false means an ad is shown now.
            result = !show;
         } else {
            result = true;
         }

         return result;
      case 6:
         CronView cronView = (CronView)this.param;
         item = (jk.z_2)value;
         int cronDefault = CronView.DEFAULT_VALUE;
         wk.k_2.e(cronView, "this$0");
         Context viewContext = cronView.getContext();
         wk.k_2.d(viewContext, "getContext(...)");
         AppComponents appComponents = Components.of(viewContext);
         Context themeContext = cronView.getContext();
         wk.k_2.d(themeContext, "getContext(...)");
         ThemeManager theme = appComponents.getThemeStyle(ContextUtils.getActivity(themeContext));
         o.q0_2 popupMenu = new o.q0_2(cronView.getContext(), cronView.binding.dayOfMonth);
         Iterator days = (new bl.i(1, 31, 1)).iterator();

         // Adds one menu entry per day value from the iterator, labelled with the number and
         // tinted with the theme's text color.
         while(((bl.h_2)days).c) {
            int day = ((kk.c0_2)days).b();
            popupMenu.b.a(0, 0, 0, Spans.colored(theme.getTextColor(), String.valueOf(day)));
         }

         popupMenu.e = new MenuItemClickCallback(cronView, 25);
         MenuPopupHelper helper = popupMenu.d;
         if (!helper.b()) {
            if (helper.f == null) {
               // Without an anchor view the popup cannot be positioned, so this fails instead of
               // showing nothing.
               throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
            }
            helper.showPopup(0, 0, false, false);
         }
         return jk.z_2.a;
      case 7:
         PlayerDialogFragment dialog = (PlayerDialogFragment)this.param;
         Throwable throwable = (Throwable)value;
         int dialogId = PlayerDialogFragment.NO_ID;
         wk.k_2.e(dialog, "this$0");
         // The error is forwarded to colorSubject before the dialog is dismissed.
         dialog.colorSubject.onError(throwable);
         dialog.dismiss();
         return jk.z_2.a;
      case 8:
         ActivityBinding activityBinding = (ActivityBinding)this.param;
         item = (jk.z_2)value;
         int bindingId = PlayerDialogFragment.NO_ID;
         wk.k_2.e(activityBinding, "$binding");
         wk.k_2.e(item, "it");
         item = ((EditText)activityBinding.input).getText();
         // String.valueOf turns a null text into the string "null" rather than throwing.
         String trimmed = el.w_2.a1(String.valueOf(item)).toString();
         return trimmed;
      case 9:
         cm.f_2 descriptor = (cm.f_2)this.param;
         int index = (Integer)value;
         wk.k_2.e(descriptor, "this$0");
         // index must be valid in both f and g; the result has the form "<f entry>: <g entry's
         // h()>".
         return descriptor.f[index] + ": " + descriptor.g[index].h();
      default:
         gm.e_2 encoder = (gm.e_2)this.param;
         fm.i node = (fm.i)value;
         wk.k_2.e(encoder, "this$0");
         wk.k_2.e(node, "node");
         encoder.X(kk.u_2.g1(encoder.a), node);
         return jk.z_2.a;
      }
   }
}
