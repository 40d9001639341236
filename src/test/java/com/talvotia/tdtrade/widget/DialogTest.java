/*
 * Robolectric tests of DialogManage and FlycoDialogUtils running over the FlycoDialog stubs. Each
 * test shows a dialog, takes it from ShadowDialog.getLatestDialog(), finds visible texts with
 * find, clicks buttons, and compares the EnumBtnType values collected in clicks. find and findList
 * walk a view tree depth first and return the first match. They are public and static because
 * UmengSharePluginTest reuses find on its permission prompt.
 */
package com.talvotia.tdtrade.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.MaterialDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.widget.NormalListDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Every callback in these tests is clicks::add, so the list keeps the click order across all
     * the dialogs of one test.
     */
    private final List<FlycoDialogUtils.EnumBtnType> clicks = new ArrayList<>();

    /** The shown view whose text is exactly text, or null. */
    public static TextView find(View view, String text) {
        // isShown needs the view and all its ancestors to be visible and attached, so a title or
        // button that a dialog hides is not found. This is what the assertNull checks rely on.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        // Children are searched in index order, and the first match ends the walk. A text that
        // appears twice gives the earlier one.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static TextView find(Dialog dialog, String text) {
        // The search starts at the window's decor view. A dialog that is not showing has no
        // attached views, so find returns null for it.
        return find(dialog.getWindow().getDecorView(), text);
    }

    @Test
    public void promptsShowOneAtATimeAndReportTheirButtons() {
        DialogManage.showTongYongDialog(activity, "first", clicks::add);
        Dialog first = ShadowDialog.getLatestDialog();
        // The form without a title is expected to show the default title text.
        assertNotNull(find(first, "提示"));
        DialogManage.showTongYongDialog(activity, "Title", "second", clicks::add, "No", "Yes");
        Dialog second = ShadowDialog.getLatestDialog();
        // Showing a second prompt is expected to close the one already showing.
        assertFalse(first.isShowing());
        assertNotNull(find(second, "Title"));
        assertNotNull(find(second, "second"));
        // Clicking the second text, "Yes", records RIGHT and dismisses the dialog.
        find(second, "Yes").performClick();
        assertFalse(second.isShowing());

        DialogManage.showTongYongDialog(activity, "third", clicks::add, "取消", "确定");
        find(ShadowDialog.getLatestDialog(), "取消").performClick();
        DialogManage.showTongYongDialog(activity, "fourth", clicks::add, "OK");
        find(ShadowDialog.getLatestDialog(), "OK").performClick();
        // Trace of the expected list: "Yes" was the second of two texts, giving RIGHT. The first
        // text, "取消", gives LEFT. A lone button "OK" gives CENTRE.
        assertEquals(List.of(FlycoDialogUtils.EnumBtnType.RIGHT, FlycoDialogUtils.EnumBtnType.LEFT,
                FlycoDialogUtils.EnumBtnType.CENTRE), clicks);
    }

    @Test
    public void dialogBeanHidesTitleOrCancel() {
        DialogBean bean = new DialogBean();
        bean.setTitle("Bean title");
        bean.setContent("Bean content");
        // With only title and content set, the bean shows its title and both buttons, and the
        // confirm button reports RIGHT.
        DialogManage.showTongYongDialog(activity, bean, clicks::add);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotNull(find(shown, "Bean title"));
        assertNotNull(find(shown, "取消"));
        find(shown, "确定").performClick();

        // Hiding the title removes both the bean's title and the default one. Hiding the cancel
        // button leaves a single confirm button, which reports CENTRE.
        bean.setHideTitle(true);
        bean.setHideCancel(true);
        bean.setConfirmText("Got it");
        DialogManage.showTongYongDialog(activity, bean, clicks::add);
        shown = ShadowDialog.getLatestDialog();
        assertNull(find(shown, "Bean title"));
        assertNull(find(shown, "提示"));
        assertNull(find(shown, "取消"));
        find(shown, "Got it").performClick();
        assertEquals(List.of(FlycoDialogUtils.EnumBtnType.RIGHT, FlycoDialogUtils.EnumBtnType.CENTRE), clicks);
    }

    @Test
    public void builderMakesAlertDialogsWithItsSettings() {
        // Button colours follow the button texts in order, so "L" is blue and "R" is green, as
        // checked below. build() only configures; the create methods make the dialog, and the test
        // calls show itself.
        FlycoDialogUtils utils = new FlycoDialogUtils.Builder().setContext(activity).setTitle("Normal")
                .setContent("Text").setContentTextColor(Color.RED).setBtnNum(2).setBtnTexts("L", "R")
                .setBtnTextColors(Color.BLUE, Color.GREEN).setDialogFlag(true).setOnBtnClick(clicks::add).build();
        NormalDialog normal = utils.createNormalDialog();
        normal.show();
        assertEquals(Color.RED, find(normal, "Text").getCurrentTextColor());
        assertEquals(Color.GREEN, find(normal, "R").getCurrentTextColor());
        // The right button records RIGHT and dismisses the normal dialog.
        find(normal, "R").performClick();
        assertFalse(normal.isShowing());

        // setTitleShow(false) hides the title even though one was set, so "Material" is not found.
        // With one button, "Done" reports CENTRE.
        MaterialDialog material = new FlycoDialogUtils.Builder().setContext(activity).setTitleShow(false)
                .setTitle("Material").setContent("Md").setBtnNum(1).setBtnTexts("Done")
                .setOnBtnClick(clicks::add).build().createMaterialDialog();
        material.show();
        assertNull(find(material, "Material"));
        find(material, "Done").performClick();
        assertEquals(List.of(FlycoDialogUtils.EnumBtnType.RIGHT, FlycoDialogUtils.EnumBtnType.CENTRE), clicks);
    }

    @Test
    public void builderMakesListAndActionSheetDialogs() {
        List<Integer> picked = new ArrayList<>();
        // One builder serves two dialogs. Each build() makes a new FlycoDialogUtils from the same
        // settings.
        FlycoDialogUtils.Builder builder = new FlycoDialogUtils.Builder().setContext(activity)
                .setTitle("Pick").setItems(new String[]{"A", "B", "C"}).setItemTextColor(Color.MAGENTA)
                .setCancelText("Close").setOnOperItemClickL((parent, view, position, id) -> picked.add(position));
        NormalListDialog list = builder.build().createNormalListDialog();
        list.show();
        // No title size set: the list keeps its own.
        assertEquals(16 * activity.getResources().getDisplayMetrics().scaledDensity, find(list, "Pick").getTextSize(), 0.01);
        assertEquals(3, findList(list.getWindow().getDecorView()).getAdapter().getCount());

        ActionSheetDialog sheet = builder.build().createActionSheetDialog();
        sheet.show();
        assertNotNull(find(sheet, "Close"));
        ListView items = findList(sheet.getWindow().getDecorView());
        // getView with a null convertView builds a fresh row for position 1, which the test treats
        // as a TextView.
        View b = items.getAdapter().getView(1, null, items);
        assertEquals("B", ((TextView) b).getText().toString());
        assertEquals(Color.MAGENTA, ((TextView) b).getCurrentTextColor());
        // This passes position 1 and id 1 to the item listener, so picked becomes [1]. The sheet
        // is expected to close after the pick.
        items.performItemClick(b, 1, 1);
        assertEquals(List.of(1), picked);
        assertFalse(sheet.isShowing());
    }

    /**
     * Returns the first ListView found depth first, or null. Each list dialog here holds one list.
     */
    public static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
