/*
 * Immutable holder for one permission row: a title, a subtitle and an icon drawable. Equality,
 * hashing and toString all use the three fields. The null-tolerant equals and hashCode agree, so
 * equal items always hash alike.
 */
package app.dialog;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionItem {
   public final String title;
   public final String subtitle;
   public final Drawable image;

   public PermissionItem(String title, String subtitle, Drawable image) {
      this.title = title;
      this.subtitle = subtitle;
      this.image = image;
   }

   @Override
   public final String toString() {
      // Labels the fields "sub" and "img" rather than by their field names.
      StringBuilder builder = new StringBuilder("PermissionItem(title=");
      builder.append(this.title);
      builder.append(", sub=");
      builder.append(this.subtitle);
      builder.append(", img=");
      builder.append(this.image);
      builder.append(')');
      return builder.toString();
   }

   @Override
   public final boolean equals(Object o) {
      if(this != o) {
         if(o instanceof PermissionItem) {
            PermissionItem other = (PermissionItem)o;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the
            // first value.
            if(Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.subtitle, other.subtitle) && Intrinsics.areEqual(this.image, other.image)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   /**
    * Combines the fields as ((h(title) * 31) + h(subtitle)) * 31 + h(image), counting null as 0.
    * For example, all three null gives 0, and a null title with null image reduces to h(subtitle)
    * * 31.
    */
   @Override
   public final int hashCode() {
      String text = this.title;
      int imageHash = 0;
      int titleHash;
      if(text != null) {
         titleHash = text.hashCode();
      } else {
         titleHash = 0;
      }

      titleHash *= 31;
      text = this.subtitle;
      int combined;
      if(text != null) {
         combined = text.hashCode();
      } else {
         combined = 0;
      }

      combined = (titleHash + combined) * 31;
      Drawable drawable = this.image;
      if(drawable != null) {
         imageHash = drawable.hashCode();
      }

      return combined + imageHash;
   }
}
