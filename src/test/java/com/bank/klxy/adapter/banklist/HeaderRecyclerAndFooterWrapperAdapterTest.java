/*
 * Builds the bank picker's list in a Robolectric runtime by wrapping a two-row CommonAdapter in a
 * HeaderRecyclerAndFooterWrapperAdapter with one header registered, then calls the wrapper's
 * count, create and bind methods directly rather than laying out the RecyclerView. The overridden
 * onBindHeaderHolder copies its arguments into a shared list, so the test checks exactly what the
 * wrapper handed to the header bind, and reads the bank row's text from the inflated row view.
 */
package com.bank.klxy.adapter.banklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bank.klxy.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The bank picker's list as BankCardListActivity builds it: the hot-bank header row first, then
 * the bank rows of the wrapped adapter (the screen itself needs the server's bank list).
 */
@RunWith(RobolectricTestRunner.class)
public class HeaderRecyclerAndFooterWrapperAdapterTest {

    @Test
    public void headerRowComesFirstThenTheBankRows() {
        Context context = RuntimeEnvironment.getApplication();
        // The RecyclerView is used as the parent that onCreateViewHolder inflates rows into; the
        // test never adds the wrapper to it as an adapter.
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        CommonAdapter<String> banks = new CommonAdapter<String>(context, R.layout.item_bank_card_list,
                Arrays.asList("工商银行", "建设银行")) {
            @Override
            public void convert(ViewHolder holder, String name) {
                holder.setText(R.id.tv_bank_name, name);
            }
        };
        // Final so the anonymous subclass can append to it; after one header bind it holds, in
        // order, the header position, the layout id, the data object and the rvBank view found in
        // the header holder.
        final List<Object> boundHeader = new ArrayList<>();
        HeaderRecyclerAndFooterWrapperAdapter wrapper = new HeaderRecyclerAndFooterWrapperAdapter(banks) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                boundHeader.addAll(Arrays.asList(headerPos, layoutId, o, holder.getView(R.id.rvBank)));
            }
        };
        wrapper.setHeaderView(0, R.layout.banklist_item_header, "热门银行");

        // One header plus the two wrapped banks gives 3, so every bank row sits one position after
        // its index in the wrapped list.
        assertEquals(3, wrapper.getItemCount());

        RecyclerView.ViewHolder header = wrapper.onCreateViewHolder(parent, wrapper.getItemViewType(0));
        wrapper.onBindViewHolder(header, 0);
        assertEquals(Arrays.asList(0, R.layout.banklist_item_header, "热门银行"), boundHeader.subList(0, 3));
        // The fourth entry is the rvBank view looked up in the header holder, so a non-null value
        // shows the holder was inflated from banklist_item_header.
        assertNotNull(boundHeader.get(3));

        // Position 2 minus the single header is index 1 of the wrapped list, "建设银行"; asking for
        // the view type at 2 makes the wrapper create a bank row holder rather than a header one.
        RecyclerView.ViewHolder row = wrapper.onCreateViewHolder(parent, wrapper.getItemViewType(2));
        wrapper.onBindViewHolder(row, 2);
        assertEquals("建设银行", ((TextView) row.itemView.findViewById(R.id.tv_bank_name)).getText().toString());
    }
}
