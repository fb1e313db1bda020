/*
 * Full-screen translucent dialog that lists permissions in a RecyclerView and closes with one
 * button. The constructor builds a fixed list of seven PermissionItem entries from string and
 * drawable resources. It hands that list to the inner PermissionAdapter and wires the button to
 * PermissionDismissClickListener. The adapter inflates one item layout per row, and its view
 * holders cache the title, subtitle and image views, so binding only sets text and loads the
 * drawable through Glide.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.ui.DelayButton;

import java.util.List;

public final class PermissionDialog extends Dialog {
    /**
     * A non-static inner class, so binding can reach the enclosing dialog's context through
     * dialog().
     */
    public final class PermissionAdapter extends RecyclerView.Adapter {
        /**
         * Read on every count and bind call. If the list is replaced or changed, the adapter must
         * be notified before the RecyclerView shows the change.
         */
        public List<PermissionItem> items;

        public PermissionAdapter(List<PermissionItem> items) {
            this.items = items;
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public final PermissionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
            // lets the row's layout params apply.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_permission, parent, false);
            return new PermissionViewHolder(v);
        }

        /**
         * The holder is cast because the adapter is declared without a type argument. Every holder
         * comes from onCreateViewHolder, so the cast always holds.
         */
        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((PermissionViewHolder)holder).titleView.setText(items.get(position).title);
            ((PermissionViewHolder)holder).subView.setText(items.get(position).subtitle);
            // Glide loads the already-resolved drawable into the row's image view. The request is
            // tied to the dialog's context.
            Drawable image = items.get(position).image;
            Glide.with(dialog().getContext())
                    .asDrawable()
                    .load(image)
                    .apply(com.bumptech.glide.request.RequestOptions.diskCacheStrategyOf(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                    .into(((PermissionViewHolder) holder).imageView);
        }

        private PermissionDialog dialog() {
            return PermissionDialog.this; // Reference to the outer class instance
        }

        /**
         * Finds the three child views once per row, so rebinding a recycled row needs no further
         * lookups.
         */
        public final class PermissionViewHolder extends RecyclerView.ViewHolder {
            public final TextView titleView;
            public final TextView subView;
            public final ImageView imageView;

            public PermissionViewHolder(View itemView) {
                super(itemView);

                TextView title = itemView.findViewById(R.id.item_title);
                this.titleView = title;

                TextView sub = itemView.findViewById(R.id.item_sub);
                this.subView = sub;

                ImageView img = itemView.findViewById(R.id.item_img);
                this.imageView = img;
            }
        }
    }

    public PermissionDialog(@NonNull Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.setContentView(R.layout.alert_permission);

        // List order is display order. Each title, subtitle and icon is resolved from resources
        // here, so they follow the context's current configuration such as locale.
        List<PermissionItem> permissions = kotlin.collections.CollectionsKt.listOf(new PermissionItem[]{
                new PermissionItem(
                        this.getContext().getString(R.string.permission_title_phone),
                        this.getContext().getString(R.string.permission_sub_phone),
                        this.getContext().getDrawable(R.drawable.permission_phone)),
                new PermissionItem(
                        this.getContext().getString(R.string.permission_title_wifi),
                        this.getContext().getString(R.string.permission_sub_wifi),
                        this.getContext().getDrawable(R.drawable.permission_wifi)),
                new PermissionItem(
                        this.getContext().getString(R.string.permission_title_bluetooth),
                        this.getContext().getString(R.string.permission_sub_bluetooth),
                        this.getContext().getDrawable(R.drawable.permission_bluetooth)),
                new PermissionItem(
                        this.getContext().getString(R.string.permission_title_location),
                        this.getContext().getString(R.string.permission_sub_loaction),
                        this.getContext().getDrawable(R.drawable.permission_location)),
                new PermissionItem(
                        this.getContext().getString(R.string.permission_title_camera),
                        this.getContext().getString(R.string.permission_sub_camera),
                        this.getContext().getDrawable(R.drawable.permission_photo)),
                new PermissionItem(
                        this.getContext().getString(R.string.permission_title_gallery),
                        this.getContext().getString(R.string.permission_sub_gallery),
                        this.getContext().getDrawable(R.drawable.permission_gallery)),
                new PermissionItem(
                        this.getContext().getString(R.string.permission_title_mic),
                        this.getContext().getString(R.string.permission_sub_mic),
                        this.getContext().getDrawable(R.drawable.permission_mic))
        });

        // Only the adapter is set here, so the layout must supply the RecyclerView's layout
        // manager for rows to appear.
        RecyclerView recyclerView = findViewById(R.id.permission_list);
        recyclerView.setAdapter(new PermissionAdapter(permissions));

        // Clicking the button layout only dismisses the dialog.
        DelayButton dismissButton = findViewById(R.id.button_layout);
        dismissButton.setOnClickListener(new PermissionDismissClickListener(this));
    }
}
