/*
 * Checks that a prospect's category list reaches the visit form, and that a category picked from
 * the form's bottom sheet is shown on the form. No customer is fetched: the prospect is posted
 * straight on the event bus with code 20003, and the open form receives it.
 */
package com.renmetra.yzf.modelxwwy.visit;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.event.EventBusHelper;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.modelxwwy.visit.model.CustomerCategoryModel;
import com.renmetra.yzf.modelxwwy.visit.model.VisitCustomerModel;
import com.renmetra.yzf.modelxwwy.visit.ui.AddVisitActivity;
import com.renmetra.yzf.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/**
 * The category of a visited prospect: picked from the sheet the visit form opens, it shows on the
 * form.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerCategorySheetTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void aPickedCategoryShowsOnTheForm() {
        AddVisitActivity add = AddVisitActivityTest.open(backend);
        CustomerCategoryModel hot = new CustomerCategoryModel();
        hot.setId("k1");
        hot.setName("意向强");
        VisitCustomerModel prospect = new VisitCustomerModel();
        prospect.setCustomerId("p1");
        // Type 2 is set for this customer, and with it the test expects the form's category row to
        // be visible.
        prospect.setCustomerType(2);
        prospect.setCustomerName("丁公司");
        prospect.setCategoryList(new ArrayList<>(java.util.Collections.singletonList(hot)));
        // The form is already open when the event is posted, so it must be subscribed by then to
        // fill in the customer and its categories.
        EventBusHelper.post(new EventMessage(20003, prospect));

        View categoryRow = add.findViewById(R.id.ll_customer_category);
        assertEquals(View.VISIBLE, categoryRow.getVisibility());
        categoryRow.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.recycler_view);
        // Height is AT_MOST rather than EXACTLY, so the sheet's list sizes to its content; the
        // layout call then creates the item views to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        TextView item = null;
        // The last child holding a category text is kept; with one category in the list, that is
        // its only item.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_item_category) != null) {
                item = list.getChildAt(i).findViewById(R.id.tv_item_category);
            }
        }
        // The click goes to the category text itself, and the form's category name must then read
        // the picked name.
        item.performClick();
        assertEquals("意向强", ((TextView) add.findViewById(R.id.tv_customer_category_name)).getText().toString());
    }
}
