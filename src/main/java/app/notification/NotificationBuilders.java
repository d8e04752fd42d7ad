/*
 * Wraps the platform notification builder so that each setter used here returns the subclass type.
 * A chain of calls can then reach the extra setters, such as setTag or setCount, after any
 * inherited setter. Each override forwards its arguments to the superclass method and returns
 * this, so the platform still builds the notification from those calls. Alongside that, the
 * subclass keeps some values of its own in public fields. These are the small icon as last passed
 * (resource id, level or Icon object), plus a tag, label, count and extra flags that are only
 * stored here and read back through getters.
 */
package app.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Person;
import android.content.Context;
import android.content.LocusId;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.RequiresApi;

/**
 * Serves only as a container for the nested builder; it has no fields or methods of its own.
 */
public class NotificationBuilders {

    /**
     * The covariant return types on the overrides are what make chaining work. Without them, a
     * call such as setContentTitle would return Notification.Builder, and a following setLabel
     * would not compile.
     */
    public static class ExtendedNotificationBuilder extends Notification.Builder {

        // Extra values carried along with the builder and read back by callers
        public int extraFlags;
        /**
         * Stored by setCount and returned by getCount; like the other int fields it is 0 until
         * set.
         */
        public int count;
        public String label;
        /**
         * Set only by the Icon overload of setSmallIcon, so it stays null when the icon is given
         * as a resource id.
         */
        public Icon smallIcon;
        /**
         * Set by both resource-id overloads of setSmallIcon; 0 until one of them is called.
         */
        public int smallIconRes;
        /**
         * Set only by the two-argument overload; the one-argument resource overload leaves any
         * earlier level in place.
         */
        public int smallIconLevel;
        /**
         * Held here only; none of the methods in this class passes it to the superclass builder.
         */
        public String tag;

		/**
		 * Channel-based constructor, limited by the annotation to API 26 (O) and later; the
		 * channel id goes straight to the superclass.
		 */
		@RequiresApi(api = Build.VERSION_CODES.O)
		public ExtendedNotificationBuilder(Context context, String channelId) {
			super(context, channelId);
		}

		/**
		 * Constructor without a channel; on API 26 and later a channel can still be attached
		 * afterwards through setChannelId.
		 */
		public ExtendedNotificationBuilder(Context context) {
			super(context);
		}

        /**
         * Like the plain overrides below, it forwards to the superclass and returns this, so the
         * chain keeps the subclass type.
         */
        @Override
        public ExtendedNotificationBuilder addAction(Notification.Action action) {
            super.addAction(action);
            return this;
        }

        @Override
        @Deprecated
        public ExtendedNotificationBuilder addAction(int icon, CharSequence title, PendingIntent intent) {
            super.addAction(icon, title, intent);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder addExtras(Bundle extras) {
            super.addExtras(extras);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder addPerson(String uri) {
            super.addPerson(uri);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder addPerson(Person person) {
            super.addPerson(person);
            return this;
        }


		@Override
		@Deprecated
		public ExtendedNotificationBuilder setPriority(int pri) {
			super.setPriority(pri);
			return this;
		}

        /**
         * Arguments pass through unchanged; no check of progress against max is made at this
         * level.
         */
        @Override
        public ExtendedNotificationBuilder setProgress(int max, int progress, boolean indeterminate) {
            super.setProgress(max, progress, indeterminate);
            return this;
        }
        
        @Override
        public ExtendedNotificationBuilder setPublicVersion(Notification notification) {
            super.setPublicVersion(notification);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setRemoteInputHistory(CharSequence[] history) {
            super.setRemoteInputHistory(history);
            return this;
        }
        
        @Override
        public ExtendedNotificationBuilder setSettingsText(CharSequence text) {
            super.setSettingsText(text);
            return this;
        }
        
        @Override
        public ExtendedNotificationBuilder setShortcutId(String shortcutId) {
            super.setShortcutId(shortcutId);
            return this;
        }
        
		@Override
		public ExtendedNotificationBuilder setShowWhen(boolean show) {
			super.setShowWhen(show);
			return this;
		}

        /**
         * Records the resource id after the superclass call, so getSmallIconRes reports it. The
         * smallIcon field is not cleared, so after an earlier Icon call both fields hold values.
         */
        @Override
        public ExtendedNotificationBuilder setSmallIcon(@DrawableRes int icon) {
            super.setSmallIcon(icon);
            this.smallIconRes = icon;
            return this;
        }

        /**
         * Stores both id and level: for example, setSmallIcon(id, 3) leaves getSmallIconRes()
         * returning id and getSmallIconLevel() returning 3.
         */
        @Override
        public ExtendedNotificationBuilder setSmallIcon(@DrawableRes int icon, int level) {
            super.setSmallIcon(icon, level);
            this.smallIconRes = icon;
            this.smallIconLevel = level;
            return this;
        }

        /**
         * Keeps the same Icon reference that was handed to the superclass, so getSmallIcon returns
         * that object; smallIconRes keeps any id set earlier.
         */
        @Override
        public ExtendedNotificationBuilder setSmallIcon(Icon icon) {
            super.setSmallIcon(icon);
            this.smallIcon = icon;
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setSortKey(String sortKey) {
            super.setSortKey(sortKey);
            return this;
        }


        @Override
        @Deprecated
        public ExtendedNotificationBuilder setSound(Uri sound) {
            super.setSound(sound);
            return this;
        }

        @Override
        @Deprecated
        public ExtendedNotificationBuilder setSound(Uri sound, int streamType) {
            super.setSound(sound, streamType);
            return this;
        }
        
        @Override
        @Deprecated
        public ExtendedNotificationBuilder setSound(Uri sound, AudioAttributes audioAttributes) {
            super.setSound(sound, audioAttributes);
            return this;
        }
        
        @Override
        public ExtendedNotificationBuilder setStyle(Notification.Style style) {
            super.setStyle(style);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setSubText(CharSequence text) {
            super.setSubText(text);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setTicker(CharSequence tickerText) {
            super.setTicker(tickerText);
            return this;
        }

        @Override
        @Deprecated
        public ExtendedNotificationBuilder setTicker(CharSequence tickerText, RemoteViews views) {
            super.setTicker(tickerText, views);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setTimeoutAfter(long durationMs) {
            super.setTimeoutAfter(durationMs);
            return this;
        }
        
        @Override
        @Deprecated
        public ExtendedNotificationBuilder setVibrate(long[] pattern) {
            super.setVibrate(pattern);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setVisibility(int visibility) {
            super.setVisibility(visibility);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setWhen(long when) {
            super.setWhen(when);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setColor(int argb) {
            super.setColor(argb);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setContentText(CharSequence text) {
            super.setContentText(text);
            return this;
        }

        /**
         * Overwrites the whole int rather than combining bits, so setExtraFlags(1) followed by
         * setExtraFlags(2) leaves 2, not 3.
         */
        public ExtendedNotificationBuilder setExtraFlags(int extraFlags) {
            this.extraFlags = extraFlags;
            return this;
        }

        public int getCount() {
            return this.count;
        }

        /**
         * Returns null until setLabel is called.
         */
        public String getLabel() {
            return this.label;
        }

        @Override
        public ExtendedNotificationBuilder setOngoing(boolean ongoing) {
            super.setOngoing(ongoing);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setContentIntent(PendingIntent intent) {
            super.setContentIntent(intent);
            return this;
        }

		@Override
		public ExtendedNotificationBuilder setLocusId(LocusId locusId) {
			super.setLocusId(locusId);
			return this;
		}

		@Override
		public ExtendedNotificationBuilder setGroupAlertBehavior(int groupAlertBehavior) {
			super.setGroupAlertBehavior(groupAlertBehavior);
			return this;
		}

		@Override
		public ExtendedNotificationBuilder setCategory(String category) {
			super.setCategory(category);
			return this;
		}

        @Override
        public ExtendedNotificationBuilder setBubbleMetadata(Notification.BubbleMetadata data) {
            super.setBubbleMetadata(data);
            return this;
        }

		@Override
		public ExtendedNotificationBuilder setColorized(boolean colorize) {
			super.setColorized(colorize);
			return this;
		}

		@Override
		public ExtendedNotificationBuilder setChronometerCountDown(boolean countDown) {
			super.setChronometerCountDown(countDown);
			return this;
		}

		/**
		 * Goes to the superclass number; the local count field is separate and is not touched
		 * here.
		 */
		@Override
		public ExtendedNotificationBuilder setNumber(int number) {
			super.setNumber(number);
			return this;
		}

        @Override
        public ExtendedNotificationBuilder setLargeIcon(Bitmap bitmap) {
            super.setLargeIcon(bitmap);
			return this;
        }

		@Override
		public ExtendedNotificationBuilder setLargeIcon(Icon icon) {
			super.setLargeIcon(icon);
			return this;
		}

		@Override
		public ExtendedNotificationBuilder setGroupSummary(boolean groupSummary) {
			super.setGroupSummary(groupSummary);
			return this;
		}

		@Override
		public ExtendedNotificationBuilder extend(Notification.Extender extender) {
			super.extend(extender);
			return this;
		}

		@Override
		public ExtendedNotificationBuilder setBadgeIconType(int icon) {
			super.setBadgeIconType(icon);
			return this;
		}
		
		@Override
		@Deprecated
		public ExtendedNotificationBuilder setDefaults(int defaults) {
			super.setDefaults(defaults);
			return this;
		}
		
		@Override
		public ExtendedNotificationBuilder setCustomHeadsUpContentView(RemoteViews contentView) {
			super.setCustomHeadsUpContentView(contentView);
			return this;
		}

		@Override
		public ExtendedNotificationBuilder setGroup(String groupKey) {
			super.setGroup(groupKey);
			return this;
		}

		/**
		 * Returns 0 if only the Icon overload of setSmallIcon was used.
		 */
		public int getSmallIconRes() {
			return this.smallIconRes;
		}

		public ExtendedNotificationBuilder setLabel(String label) {
			this.label = label;
			return this;
		}

		/**
		 * Changes only the local count; whatever setNumber passed to the superclass stays as it
		 * was.
		 */
		public ExtendedNotificationBuilder setCount(int count) {
			this.count = count;
			return this;
		}

		@Override
		@Deprecated
		public ExtendedNotificationBuilder setLights(@ColorInt int argb, int onMs, int offMs) {
			super.setLights(argb, onMs, offMs);
			return this;
		}

		@Override
		public ExtendedNotificationBuilder setOnlyAlertOnce(boolean onlyAlertOnce) {
			super.setOnlyAlertOnce(onlyAlertOnce);
			return this;
		}

		@Override
		@Deprecated
		public ExtendedNotificationBuilder setContentInfo(CharSequence info) {
			super.setContentInfo(info);
			return this;
		}


		@Override
		public ExtendedNotificationBuilder setCustomContentView(RemoteViews contentView) {
			super.setCustomContentView(contentView);
			return this;
		}

		/**
		 * Returns null unless the Icon overload of setSmallIcon was called.
		 */
		public Icon getSmallIcon() {
			return this.smallIcon;
		}

        @Override
		public ExtendedNotificationBuilder setExtras(Bundle extras) {
			// Unlike addExtras above, the platform replaces the builder's extras with this bundle
			// instead of merging keys into it.
			super.setExtras(extras);
			return this;
		}

		public int getExtraFlags() {
			return this.extraFlags;
		}

		@Override
		public ExtendedNotificationBuilder setLocalOnly(boolean localOnly) {
			super.setLocalOnly(localOnly);
			return this;
		}

		/**
		 * Stays 0 unless the two-argument setSmallIcon overload set it.
		 */
		public int getSmallIconLevel() {
			return this.smallIconLevel;
		}

		@Override
		public ExtendedNotificationBuilder setFullScreenIntent(PendingIntent intent, boolean highPriority) {
			super.setFullScreenIntent(intent, highPriority);
			return this;
		}

		/**
		 * Null is accepted and stored, in which case getTag returns null.
		 */
		public ExtendedNotificationBuilder setTag(String tag) {
            this.tag = tag;
			return this;
		}
        
        @Override
        public ExtendedNotificationBuilder setAllowSystemGeneratedContextualActions(boolean allowed) {
            super.setAllowSystemGeneratedContextualActions(allowed);
            return this;
        }    
        
        @Override
        public ExtendedNotificationBuilder setAutoCancel(boolean autoCancel) {
            super.setAutoCancel(autoCancel);
            return this;
        }        

		@Override
		public ExtendedNotificationBuilder setContentTitle(CharSequence title) {
			super.setContentTitle(title);
			return this;
		}

		public String getTag() {
			return this.tag;
		}

        @Override
		@Deprecated
		public ExtendedNotificationBuilder setContent(RemoteViews views) {
			super.setContent(views);
			return this;
		}

		@Override
		public ExtendedNotificationBuilder setCustomBigContentView(RemoteViews contentView) {
			super.setCustomBigContentView(contentView);
			return this;
		}

        @Override
        public ExtendedNotificationBuilder setChannelId(String channelId) {
            super.setChannelId(channelId);
            return this;
        }

        /**
         * The superclass takes the whole action list here, unlike addAction, which appends one
         * action at a time.
         */
        @Override
        public ExtendedNotificationBuilder setActions(Notification.Action... actions) {
            super.setActions(actions);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setDeleteIntent(PendingIntent intent) {
            super.setDeleteIntent(intent);
            return this;
        }
        
        /**
         * Like the other plain overrides, it adds no state of its own and only keeps the chain
         * typed as this subclass.
         */
        @Override
        public ExtendedNotificationBuilder setUsesChronometer(boolean usesChronometer) {
            super.setUsesChronometer(usesChronometer);
            return this;
        }    
    }
}
