/*
 * Shows page titles in a RecyclerView list, one text row per ItemPageComponent in pageDataList.
 * onCreateViewHolder inflates a title row and onBindViewHolder hands the position to
 * PageTitleViewHolder.bind. bind picks the label text from that position's item, sets a marquee
 * effect, and wires a click that passes the position to onPageClick. hasNumberedSibling decides
 * whether the page order number is added to the label.
 */
package app.home.pager;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.model.ItemPageComponent;

import java.util.ArrayList;

import app.common.AppLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PageAdapter extends RecyclerView.Adapter {

    /**
     * Callers fill this list; getItemCount reads its size, so the RecyclerView only sees changes
     * after a notify call.
     */
    public ArrayList<ItemPageComponent> pageDataList;
    /**
     * Receives the adapter position that was captured when the row was bound.
     */
    public final Function1<Integer, Unit> onPageClick;

    public PageAdapter(Function1<? super Integer, Unit> onPageClick) {
        // The unchecked cast narrows the wildcard type so invoke can take an Integer.
        this.onPageClick = (Function1<Integer, Unit>) onPageClick;
        pageDataList = new ArrayList<>();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pager_title, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare…ger_title, parent, false)");
        PageTitleViewHolder pageTitleViewHolder = new PageTitleViewHolder(view);
        return pageTitleViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates PageTitleViewHolder.
        PageTitleViewHolder holder1 = (PageTitleViewHolder) holder;
        try {
            holder1.bind(position);
            AppLogger.logInfoTag("[JY]","position : " + position);
        } catch (Exception e) {

        }
    }

    @Override
    public final long getItemId(int position) {
        AppLogger.logInfoTag("[JY]","getItemId position : " + position);
        return -1L;
    }

    @Override
    public final int getItemCount() {
        return pageDataList.size();
    }

    /**
     * Returns true when any listed item has the same subComId as item and a trimmed pageOrderSeq
     * that is neither empty nor "1". For example, items with seqs "1" and "2" in one group both
     * return true, while a group whose only seq is "1" returns false.
     */
    public final boolean hasNumberedSibling(ItemPageComponent item) {
        for(ItemPageComponent pageComponent : pageDataList) {
            // The loop does not skip item itself, so an item with seq "2" counts as its own
            // numbered sibling.
            if(Intrinsics.areEqual(pageComponent.getSubComId(), item.getSubComId()) && !Intrinsics.areEqual(kotlin.text.StringsKt.trim((CharSequence) pageComponent.getPageOrderSeq()).toString(), "1") && kotlin.text.StringsKt.trim((CharSequence) pageComponent.getPageOrderSeq()).toString().length() > 0) {
                return true;
            }
        }
        return false; // 형제 관계에 있으며 PageOrderSeq가 "1"이 아니고 길이가 0보다 큰 항목이 없는 경우 false를 반환
    }

    public final class PageTitleViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public PageTitleViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.pager_main_title);
        }

        public final void bind(int position) {

            try {
                TextView textView = this.titleView;
                Intrinsics.checkNotNullExpressionValue(textView, "textView");

                textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // 텍스트가 focus를 가지지 않아도 텍스트가 스크롤될 수 있도록 설정합니다.
                textView.setSelected(true);

                // With an empty list the row keeps its marquee setup but gets no click listener
                // and no new text.
                if(pageDataList.size() <= 0) {
                    return;
                }

                // The position is fixed at bind time, so the click reports the position of the
                // last bind.
                this.titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {

                        // Triggered when we click the item
                        onPageClick.invoke(position);
                    }

                });

                // Rows whose assignment is "b" show the topic title unchanged, without the C형
                // replacement.
                if (Intrinsics.areEqual(pageDataList.get(position).getAssignment(), "b")) {
                    TextView textView1 = this.titleView;
                    Intrinsics.checkNotNullExpressionValue(textView1, "textView");
                    textView1.setText(pageDataList.get(position).getTopicTitle());
                } else if (hasNumberedSibling(pageDataList.get(position))) {
                    TextView textView1 = this.titleView;
                    Intrinsics.checkNotNullExpressionValue(textView1, "textView");
                    // For example, title "C형" with seq "2" gives "C형-2", which becomes "Challenge
                    // 3%-2".
                    String text = pageDataList.get(position).getPageTitle() + "-" + pageDataList.get(position).getPageOrderSeq();
                    String replacedText = kotlin.text.StringsKt.replace(text, "C형", "Challenge 3%", false);
                    AppLogger.logInfo("PageTitle : " + replacedText);
                    textView1.setText(replacedText);
                } else {
                    // 페이지 제목에 C형이 포함되어 있는 경우 "Challenge 3%"으로 변경하여 처리합니다.
                    TextView textView1 = this.titleView;
                    Intrinsics.checkNotNullExpressionValue(textView1, "textView");
                    String pageTitle = pageDataList.get(position).getPageTitle();
                    // Throws if the title is null; the catch below logs it and the row keeps its
                    // previous text.
                    Intrinsics.checkNotNullExpressionValue(pageTitle, "pageDataList[position].pageTitle");
                    // C형이라는 문자를 Challenge 3%로 교체
                    String replacedText1 = kotlin.text.StringsKt.replace(pageTitle, "C형", "Challenge 3%", false);
                    AppLogger.logInfo("PageTitle : " + replacedText1);
                    textView1.setText(replacedText1);
                }
            } catch (Exception e) {
                // Any failure while binding is logged here and does not reach onBindViewHolder.
                AppLogger.logUserInfo(e.toString());
            }
        }
    }
}
