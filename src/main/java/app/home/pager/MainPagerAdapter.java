/*
 * Binds a list of ItemTask entries to RecyclerView cards inflated from item_pager_main.
 * onCreateViewHolder measures the display each time it creates a holder and stores a near-square
 * flag in the adapter field isFoursquareScreen, which every PagerViewHolder reads during bind
 * because it is an inner class. bind chooses stage images, button backgrounds and labels from the
 * item's concrete type and status, then runs shared steps in a fixed order: character image, lock
 * override, sub-area visibility, lock icon and click listeners. Taps on the card's four click
 * areas report the bound item to the one onItemClick callback, with the item's extension-click
 * flag set to show which kind of area was tapped.
 */
package app.home.pager;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.model.ItemMainProject;
import com.wellatro.cms.thinkingmeme.model.ItemMathDiary;
import com.wellatro.cms.thinkingmeme.model.ItemTask;
import com.wellatro.cms.thinkingmeme.model.ItemWrongNote;

import app.common.AppLogger;
import app.core.PreferenceStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import util.ViewUtils;

import java.util.List;
import java.util.Objects;

/**
 * Adapter whose holders are all PagerViewHolder; onBindViewHolder casts without checking, so
 * onCreateViewHolder must keep returning that type.
 */
public final class MainPagerAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied, so getItemCount and binding always see the caller's current
     * list contents.
     */
    public final List<ItemTask> items;
    /**
     * One callback shared by every holder; it receives the tapped item after its extension-click
     * flag has been set.
     */
    public final Function1<ItemTask, Unit> onItemClick;
    /**
     * Adapter-wide flag rewritten on each onCreateViewHolder call, so all holders read the value
     * from the most recent measurement, not one per holder.
     */
    public boolean isFoursquareScreen;

    /**
     * The callback parameter accepts any consumer of a supertype of ItemTask; the cast only
     * narrows the declared type of the same function object.
     */
    public MainPagerAdapter(List<ItemTask> items, Function1<? super ItemTask, Unit> onItemClick) {
        super();
        this.items = items;
        this.onItemClick = (Function1<ItemTask, Unit>) onItemClick;
    }

    @Override
    public final int getItemCount() {
        // Item count follows the live list size; the list must not change without a matching
        // RecyclerView notify call.
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception from bind, including an out-of-range position in items.get, is caught and
        // logged instead of reaching the RecyclerView.
        PagerViewHolder pagerViewHolder = (PagerViewHolder) holder;
        try {
            pagerViewHolder.bind(items.get(position));
        } catch (Exception e) {
            AppLogger.logUserInfo(e.toString());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 화면 세로/가로 비율로 정사각형에 가까운 화면인지 판단
        Boolean isFS;
        // Any failure while reading the display, such as a null window service, falls through to
        // isFS = false.
        try {
            Context context = parent.getContext();
            // Display.getSize fills the Point with the display's width and height in pixels.
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            float screenWidth = size.x;
            float screenHeight = size.y;
            // Stays 0 when either dimension is not positive, which the check below treats as not
            // near-square.
            float resolutionCalculation = 0.0f;
            if (screenWidth > 0 && screenHeight > 0) {
                // Height over width: a 1080 x 2340 portrait screen gives about 2.17, a 1200 x 1500
                // screen gives 1.25, and a 2340 x 1080 landscape screen gives about 0.46.
                resolutionCalculation = screenHeight / screenWidth;
                AppLogger.logInfo("resolutionCalculation : " + resolutionCalculation);
            }
            // Near-square means a ratio below 1.26 and not 0, so 1.25 and 0.46 from the examples
            // above count as near-square, while 2.17 does not.
            isFS = (resolutionCalculation < 1.26f && resolutionCalculation != 0.0f);
        } catch (Exception e) { isFS = false; }

        // Written before the holder exists; bind reads it later through the outer-class reference.
        this.isFoursquareScreen = isFS;

        // Inflated without attaching to parent, as RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pager_main, parent, false);
        // Passes the adapter's callback so every holder reports clicks to the same function.
        return new PagerViewHolder(itemView, onItemClick);
    }

    /* ===================== ViewHolder ===================== */
    public final class PagerViewHolder extends RecyclerView.ViewHolder {

        // === UI ===
        public final ImageView bottomStage;              // bottom_stage
        /**
         * The stage and stage-light backgrounds are chosen by item type in bind: set 01, 02 or 03.
         */
        public final ImageView bottomStageLight;         // bottom_stage_light
        /**
         * Gets a character image chosen by the item's week index and forwards taps as a
         * non-extension click.
         */
        public final ImageView imgStageCharacter;        // stage_character
        public final LinearLayout layoutMainFunctions;   // layout_main_function
        /**
         * Visibility group for the sub button area, toggled by subFunctionsVisibility or hidden
         * outright in bind.
         */
        public final Group layoutSubFunctions;           // layout_sub_function

        /**
         * Main button container whose background encodes the item status; it also forwards taps as
         * a non-extension click.
         */
        public final ConstraintLayout layoutMainBackground; // layout_main_button
        /**
         * Its background is compared against the transparent color to decide whether the sub area
         * is shown.
         */
        public final LinearLayout layoutSubBackground;      // layout_sub_button
        public final LinearLayout layoutSubBorder;          // layout_sub_border

        public final TextView labelMainText;
        public final TextView labelSubText;
        /**
         * Lock icon shown only for LOCK status, while the main label is hidden in that case.
         */
        public final ImageView imgMainLock;

        /**
         * Extension layer, hidden at the start of every type branch and shown again only for
         * project items whose extension status is EXTENSION or LOCK.
         */
        public final ConstraintLayout extensionLayout;   // bottom_left
        public final ConstraintLayout mainExtensionButton;
        public final LinearLayout subExtensionButton;

        /**
         * Extension labels are filled only for project items, with the extension try count and
         * maximum.
         */
        public final TextView labelMainExtensionText;    // tv_main_extension_label
        public final TextView labelSubExtensionText;     // tv_sub_extension_label

        // click callback
        public final Function1<ItemTask, Unit> clickEvent;

        // characters
        public final int[] characterDrawables = new int[] {
                R.drawable.task_character_01, R.drawable.task_character_02,
                R.drawable.task_character_03, R.drawable.task_character_04,
                R.drawable.task_character_05, R.drawable.task_character_06,
                R.drawable.task_character_07, R.drawable.task_character_08,
                R.drawable.task_character_09, R.drawable.task_character_10,
                R.drawable.task_character_11, R.drawable.task_character_12,
                R.drawable.task_character_13, R.drawable.task_character_14
        };

        /**
         * Looks up every view once per holder so bind does no findViewById work for each item.
         */
        public PagerViewHolder(View view, Function1<? super ItemTask, Unit> clickEvent) {
            super(view);
            // Cast narrows only the wildcard type; the stored function is the same object the
            // adapter passed in.
            this.clickEvent = (Function1<ItemTask, Unit>) clickEvent;

            // === bind views ===
            this.bottomStage          = view.findViewById(R.id.bottom_stage);
            this.bottomStageLight     = view.findViewById(R.id.bottom_stage_light);
            this.imgStageCharacter    = view.findViewById(R.id.stage_character);

            this.layoutMainFunctions  = view.findViewById(R.id.layout_main_function);
            this.layoutSubFunctions   = view.findViewById(R.id.layout_sub_function);

            this.layoutMainBackground = view.findViewById(R.id.layout_main_button);
            this.layoutSubBackground  = view.findViewById(R.id.layout_sub_button);
            this.layoutSubBorder      = view.findViewById(R.id.layout_sub_border);

            this.labelMainText        = view.findViewById(R.id.tv_main_label);
            this.labelSubText         = view.findViewById(R.id.tv_sub_label);
            this.imgMainLock          = view.findViewById(R.id.img_main_lock);

            this.extensionLayout      = view.findViewById(R.id.bottom_left);
            this.mainExtensionButton  = view.findViewById(R.id.layout_main_extension_button);
            this.subExtensionButton   = view.findViewById(R.id.layout_sub_extension_button);

            this.labelMainExtensionText = view.findViewById(R.id.tv_main_extension_label);
            this.labelSubExtensionText  = view.findViewById(R.id.tv_sub_extension_label);
        }

        /**
         * Rebinds a recycled holder for one item; the steps run in order and each later step may
         * overwrite an earlier background or visibility.
         */
        public final void bind(ItemTask item) {
            // 버튼 레이아웃 초기 설정
            ViewUtils.initView(layoutMainBackground);
            // The four button containers go through ViewUtils.initView before any state background
            // is set, so the per-state settings below are applied after that call.
            ViewUtils.initView(layoutSubBackground);
            ViewUtils.initView(layoutMainFunctions);
            ViewUtils.initView(layoutSubBorder);

            try {
                // Exactly one of the three type branches runs for items of these types; an item of
                // another ItemTask type skips them and gets only the shared steps after the
                // branches.
                if (item instanceof ItemMathDiary) {
                    // 연장 레이어 숨김
                    extensionLayout.setVisibility(View.GONE);

                    bottomStage.setBackgroundResource(R.drawable.task_stage_01);
                    bottomStageLight.setBackgroundResource(R.drawable.task_stage_light_01);

                    // Only NEWOPEN and SUBMITTED set anything here; other statuses, including
                    // LOCK, leave the backgrounds from ViewUtils.initView until the lock override
                    // below.
                    switch (item.getItemStatus()) {
                        case NEWOPEN:
                            layoutMainBackground.setBackgroundResource(R.drawable.pager_func_round);
                            // The transparent sub background makes the later sub-area check hide
                            // the sub area for this state.
                            layoutSubBackground.setBackgroundResource(R.color.transparent);
                            labelMainText.setText(itemView.getContext().getString(R.string.math_state_new));
                            break;
                        case SUBMITTED:
                            layoutMainBackground.setBackgroundResource(R.drawable.pager_func_round_submit);
                            layoutSubBackground.setBackgroundResource(R.color.transparent);
                            labelMainText.setText(itemView.getContext().getString(R.string.math_state_submit));
                            break;
                        default:
                            break; // 미정의
                    }

                } else if (item instanceof ItemMainProject) {
                    // 연장 레이어 숨김
                    extensionLayout.setVisibility(View.GONE);

                    bottomStage.setBackgroundResource(R.drawable.task_stage_02);
                    bottomStageLight.setBackgroundResource(R.drawable.task_stage_light_02);

                    // Project statuses pick main and sub backgrounds plus a main label; the sub
                    // label shows progress as submitCount and pageSize.
                    switch (item.getItemStatus()) {
                        case NEWOPEN:
                            layoutMainBackground.setBackgroundResource(R.drawable.pager_func_round);
                            layoutSubBackground.setBackgroundResource(R.color.transparent);
                            labelMainText.setText(itemView.getContext().getString(R.string.project_state_new));
                            break;

                        case STUDYING:
                            layoutMainBackground.setBackgroundResource(R.drawable.pager_func_round);
                            layoutSubBackground.setBackgroundResource(R.drawable.pager_sub_func_round);
                            labelMainText.setText(itemView.getContext().getString(R.string.project_state_studying));

                            // The format resource gets submitCount first and pageSize second, for
                            // example 2 and 5 for two of five pages.
                            labelSubText.setText(String.format(itemView.getContext()
                                            .getString(R.string.project_state_studying_sub),
                                    item.getSubmitCount(), item.getPageSize()));
                            break;

                        case SUBMITTED:
                            layoutMainBackground.setBackgroundResource(R.drawable.pager_func_round);
                            layoutSubBackground.setBackgroundResource(R.drawable.pager_sub_func_round);
                            labelMainText.setText(itemView.getContext().getString(R.string.project_state_submit));
                            // The sub label is set only when something was submitted; with a count
                            // of 0 it keeps whatever text the view already had.
                            if (item.getSubmitCount() > 0) {
                                labelSubText.setText(String.format(itemView.getContext()
                                                .getString(R.string.project_state_submit_sub),
                                        item.getSubmitCount(), item.getPageSize()));
                            }
                            break;

                        case COMPLETED:
                            layoutMainBackground.setBackgroundResource(R.drawable.pager_func_round_submit);
                            layoutSubBackground.setBackgroundResource(R.drawable.pager_sub_func_round_submit);

                            // Two fixed strings that com_div is compared against to choose between
                            // the test and project completion labels.
                            String divTotalisation = "\ub9c8\ubb34\ub9ac"; // 마무리
                            String divIntegrated   = "\ucd1d\uc815\ub9ac"; // 총정리
                            String comDiv = item.getCom_div();
                            // Exact comparison: only a com_div equal to one of the two strings
                            // selects the test completion text, and any other value, including an
                            // empty one, selects the project text.
                            if (comDiv.length() > 0 && (comDiv.equals(divTotalisation)
                                    || comDiv.equals(divIntegrated))) {
                                labelMainText.setText(itemView.getContext().getString(R.string.test_state_guide_submit_completed));
                            } else {
                                labelMainText.setText(itemView.getContext().getString(R.string.project_state_guide_submit_completed));
                            }
                            if (item.getSubmitCount() > 0) {
                                labelSubText.setText(String.format(itemView.getContext()
                                                .getString(R.string.project_state_close_sub),
                                        item.getSubmitCount(), item.getPageSize()));
                            }
                            break;

                        case CLOSED:
                            // A closed project uses the close backgrounds for both buttons, with
                            // the same conditional progress sub label.
                            layoutMainBackground.setBackgroundResource(R.drawable.pager_func_round_close);
                            layoutSubBackground.setBackgroundResource(R.drawable.pager_sub_func_round_close);
                            labelMainText.setText(itemView.getContext().getString(R.string.project_state_close));
                            if (item.getSubmitCount() > 0) {
                                labelSubText.setText(String.format(itemView.getContext()
                                                .getString(R.string.project_state_close_sub),
                                        item.getSubmitCount(), item.getPageSize()));
                            }
                            break;

                        default:
                            break; // 미정의
                    }

                    // AUTUMN_2022 설정이 꺼져 있을 때만 연장 UI 표시
                    try {
                        // The extension UI is evaluated only when this preference is false or
                        // missing, since false is the default.
                        if (!PreferenceStore.getInstance(itemView.getContext())
                                .getBoolean("AUTUMN_2022", false)) {

                            // Clamps the item's stored try count down to its maximum before
                            // display; for example a max of 3 with a count of 5 becomes 3 and
                            // shows as 3 of 3.
                            if (item.getExtensionTryMax() < item.getExtensionTryCount()) {
                                item.setExtensionTryCount(item.getExtensionTryMax());
                            }

                            // GONE keeps the layer hidden; EXTENSION and LOCK show it with
                            // matching backgrounds and the same count and max label, and an
                            // unlisted status leaves the layer hidden from the branch start.
                            switch (item.getItemExtensionStatus()) {
                                case GONE:
                                    extensionLayout.setVisibility(View.GONE);
                                    break;

                                case EXTENSION:
                                    extensionLayout.setVisibility(View.VISIBLE);
                                    mainExtensionButton.setBackgroundResource(R.drawable.pager_func_round);
                                    // The same try count and maximum feed the label in both
                                    // visible states; only the backgrounds differ.
                                    subExtensionButton.setBackgroundResource(R.drawable.pager_sub_func_round);

                                    labelMainExtensionText.setText(itemView.getContext()
                                            .getString(R.string.project_state_extension));
                                    labelSubExtensionText.setText(String.format(itemView.getContext()
                                                    .getString(R.string.project_state_extension_sub),
                                            item.getExtensionTryCount(),
                                            item.getExtensionTryMax()));
                                    break;

                                case LOCK:
                                    extensionLayout.setVisibility(View.VISIBLE);
                                    mainExtensionButton.setBackgroundResource(R.drawable.pager_func_round_lock);
                                    subExtensionButton.setBackgroundResource(R.drawable.pager_sub_func_round_lock);

                                    labelMainExtensionText.setText(itemView.getContext()
                                            .getString(R.string.project_state_extension));
                                    labelSubExtensionText.setText(String.format(itemView.getContext()
                                                    .getString(R.string.project_state_extension_sub),
                                            item.getExtensionTryCount(),
                                            item.getExtensionTryMax()));
                                    break;
                            }
                        }
                    } catch (Exception ignore) {
                        // 연장 UI 실패 시 기본 노출 상태 유지
                    }

                } else if (item instanceof ItemWrongNote) {
                    // 연장 레이어 숨김
                    extensionLayout.setVisibility(View.GONE);

                    // Wrong-note items use stage set 03, and their sub labels show only
                    // submitCount, without a page total.
                    bottomStage.setBackgroundResource(R.drawable.task_stage_03);
                    bottomStageLight.setBackgroundResource(R.drawable.task_stage_light_03);

                    switch (item.getItemStatus()) {
                        case NEWOPEN:
                            layoutMainBackground.setBackgroundResource(R.drawable.pager_func_round);
                            layoutSubBackground.setBackgroundResource(R.color.transparent);
                            labelMainText.setText(itemView.getContext().getString(R.string.note_state_new));
                            break;

                        case STUDYING:
                            layoutMainBackground.setBackgroundResource(R.drawable.pager_func_round);
                            layoutSubBackground.setBackgroundResource(R.drawable.pager_sub_func_round);
                            labelMainText.setText(itemView.getContext().getString(R.string.note_state_studying));
                            labelSubText.setText(String.format(itemView.getContext()
                                            .getString(R.string.note_state_studying_sub),
                                    item.getSubmitCount()));
                            break;

                        case SUBMITTED:
                            layoutMainBackground.setBackgroundResource(R.drawable.pager_func_round_submit);
                            // A submitted note gets a transparent sub background, so the later
                            // sub-area check hides the sub area even though a sub label is set.
                            layoutSubBackground.setBackgroundResource(R.color.transparent);
                            labelMainText.setText(itemView.getContext().getString(R.string.note_state_submit));
                            labelSubText.setText(String.format(itemView.getContext()
                                            .getString(R.string.note_state_submit_sub),
                                    item.getSubmitCount()));
                            break;

                        default:
                            // STUDYING 동일 처리
                            layoutMainBackground.setBackgroundResource(R.drawable.pager_func_round);
                            layoutSubBackground.setBackgroundResource(R.drawable.pager_sub_func_round);
                            labelMainText.setText(itemView.getContext().getString(R.string.note_state_studying));
                            labelSubText.setText(String.format(itemView.getContext()
                                            .getString(R.string.note_state_studying_sub),
                                    item.getSubmitCount()));
                            break;
                    }
                }

                // === 캐릭터 설정 ===
                try {
                    // Week indices are 1-based: index 3 gives characterDrawables[2], the third
                    // drawable; an index above 14 gives the first drawable, and 0 or a negative
                    // index throws and the catch below also uses the first drawable.
                    int resId = characterDrawables.length >= item.getWeekIndex()
                            ? characterDrawables[item.getWeekIndex() - 1]
                            : R.drawable.task_character_01;
                    imgStageCharacter.setImageResource(resId);
                } catch (Exception e) {
                    imgStageCharacter.setImageResource(R.drawable.task_character_01);
                }

                // 정사각형에 가까운 화면에서 캐릭터 크기 보정
                if (isFoursquareScreen) {
                    // Only switches to FIT_CENTER when the flag is true; a false flag leaves the
                    // scale type the view already has.
                    imgStageCharacter.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
                }

                // 잠금 상태면 최우선
                if (item.getItemStatus() == ItemTask.StatusValue.LOCK) {
                    // Runs after the type branches so a LOCK item always ends with the lock
                    // background, and the transparent sub background makes the following sub-area
                    // check hide the sub area.
                    layoutMainBackground.setBackgroundResource(R.drawable.pager_func_round_lock);
                    layoutSubBackground.setBackgroundResource(R.color.transparent);
                }

                // === 서브 버튼 가시성 업데이트 ===
                if (item.getPageSize() > 1) {
                    // A sub area is considered only for multi-page items that have submissions or
                    // are in STUDYING; otherwise it is hidden.
                    if (item.getSubmitCount() > 0 || item.getItemStatus() == ItemTask.StatusValue.STUDYING) {
                        Drawable roundDrawable = layoutSubBackground.getBackground();
                        Drawable.ConstantState constantState = roundDrawable.getConstantState();
                        // Loads the transparent color as a Drawable whose constant state is
                        // compared with the sub background's, so a transparent sub background
                        // means no sub button.
                        Drawable compareDrawable = androidx.core.content.ContextCompat.getDrawable(itemView.getContext(), R.color.transparent);
                        subFunctionsVisibility(constantState, compareDrawable);
                        // Requests a redraw of the group after its visibility may have changed.
                        layoutSubFunctions.invalidate();
                    } else {
                        layoutSubFunctions.setVisibility(android.view.View.INVISIBLE);
                    }
                } else {
                    layoutSubFunctions.setVisibility(android.view.View.INVISIBLE);
                }

                // === 잠금/라벨 가시성 ===
                labelMainText.setVisibility(item.getItemStatus() == ItemTask.StatusValue.LOCK
                        ? android.view.View.GONE : android.view.View.VISIBLE);
                // Lock icon and main label are mutually exclusive: LOCK shows the icon and hides
                // the label, every other status does the reverse.
                imgMainLock.setVisibility(item.getItemStatus() == ItemTask.StatusValue.LOCK
                        ? android.view.View.VISIBLE : android.view.View.GONE);

                // === 클릭 핸들러 ===
                // 캐릭터
                imgStageCharacter.setOnClickListener(new View.OnClickListener() {
                    // Listeners are replaced on every bind so a recycled holder reports the item
                    // it currently shows, not an earlier one.
                    @Override public final void onClick(android.view.View view) {
                        // The flag is cleared before the callback so it can tell a card tap apart
                        // from an extension tap on the same item.
                        item.setExtensionClick(false);
                        clickEvent.invoke(item);
                    }
                });

                // 메인 버튼
                layoutMainBackground.setOnClickListener(new View.OnClickListener() {
                    // The main button reports the same item with the extension flag cleared,
                    // exactly like the character tap.
                    @Override public final void onClick(android.view.View view) {
                        item.setExtensionClick(false);
                        clickEvent.invoke(item);
                    }
                });

                // 서브 버튼
                layoutSubBackground.setOnClickListener(new View.OnClickListener() {
                    // Sub button taps also clear the flag before invoking the shared callback.
                    @Override public final void onClick(android.view.View view) {
                        item.setExtensionClick(false);
                        clickEvent.invoke(item);
                    }
                });

                // 연장 버튼(레이어 전체)
                extensionLayout.setOnClickListener(new View.OnClickListener() {
                    // The only click area that sets the flag to true, so the callback can treat
                    // this tap as an extension request.
                    @Override public final void onClick(android.view.View view) {
                        item.setExtensionClick(true);
                        clickEvent.invoke(item);
                    }
                });

            } catch (Exception e) {
                // Any failure above stops the remaining steps for this item and is logged; views
                // keep whatever state they had reached.
                AppLogger.logUserInfo(e.toString());
            }
        }

        // 서브 배경이 비교 drawable과 같으면 서브 영역을 숨김
        private void subFunctionsVisibility(Drawable.ConstantState constantState, Drawable compareDrawable) {
            // Hides the group when the two constant states are equal by Objects.equals, which also
            // handles nulls; a null compare drawable counts as a match only if the sub
            // background's constant state is null too.
            layoutSubFunctions.setVisibility(Objects.equals(constantState,
                    compareDrawable != null ? compareDrawable.getConstantState() : null)
                    ? android.view.View.INVISIBLE : android.view.View.VISIBLE);
        }
    }
}
