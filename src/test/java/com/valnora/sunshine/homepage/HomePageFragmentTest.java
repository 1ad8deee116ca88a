/*
 * Tests the home page fragment inside MainActivity: region, banner, goods, tiles, news ticker,
 * shortcuts, new-user gift, guide dialog, update prompt and a broadcast-driven reload. setUp saves
 * user "1" and the guide flag, so the guide is skipped in every test except the one that removes
 * the flag. open() must run before the helpers, since it sets controller, activity, page, list and
 * goods and waits until the page is filled. shown() finds dialogs by type, because several can be
 * open at once, so the latest one is not always the wanted one.
 */
package com.valnora.sunshine.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.daimajia.slider.library.SliderLayout;
import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.AidDisabilityListActivity;
import com.valnora.sunshine.actview.BeautifulVillageListActivity;
import com.valnora.sunshine.actview.BuyLimitListActivity;
import com.valnora.sunshine.actview.CarListActivity;
import com.valnora.sunshine.actview.CouponCollectionListActivity;
import com.valnora.sunshine.actview.FudouAreaActivity;
import com.valnora.sunshine.actview.GoodsDetailsActivity;
import com.valnora.sunshine.actview.GroupBuyingGoodsDetailsActivity;
import com.valnora.sunshine.actview.GroupBuyingListActivity;
import com.valnora.sunshine.actview.HelpDisabledListActivity;
import com.valnora.sunshine.actview.HotHeadLinesListActivity;
import com.valnora.sunshine.actview.MainActivity;
import com.valnora.sunshine.actview.MyWeb2Activity;
import com.valnora.sunshine.actview.OptShopActivity;
import com.valnora.sunshine.actview.OptShopClassifyActivity;
import com.valnora.sunshine.actview.OptShopSearchHistoryActivity;
import com.valnora.sunshine.actview.RedPacketMapActivity;
import com.valnora.sunshine.actview.fragment.HomePageFragment;
import com.valnora.sunshine.adapter.HomePageAdvListAdapter;
import com.valnora.sunshine.adapter.HomePageGoodsListAdapter;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.helper.DialogHelper;
import com.valnora.sunshine.jg.database.UserEntry;
import com.valnora.sunshine.utils.SharedPrefUtility;
import com.valnora.sunshine.widget.DialogGuide;
import com.valnora.sunshine.widget.DialogNewUser;
import com.valnora.sunshine.widget.MyDialogTwo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.im.android.api.JMessageClient;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {
    private BackendServer server;
    /**
     * Kept so tearDown can destroy the activity, and so a test can destroy and rebuild it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private View page;
    private RecyclerView list;
    private HomePageGoodsListAdapter goods;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "user_id", "1");
        // Accepting the guide writes this same flag, so presetting it makes the app treat the
        // guide as already accepted.
        SharedPrefUtility.setParam(RuntimeEnvironment.getApplication(), "baohu_flag", "lfc");
    }

    @After
    public void tearDown() {
        // The controller stays null if a test fails before open().
        if (controller != null) {
            controller.destroy();
        }
        DialogHelper.getInstance().close();
    }

    /**
     * Returns the last dialog of the type that is still showing, or null; dismissed dialogs stay
     * in Robolectric's list, so the isShowing check skips them.
     */
    private static Dialog shown(Class<? extends Dialog> type) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                found = d;
            }
        }
        return found;
    }

    /** Opens the app's main screen on the shop tab and waits for the goods, the tiles and the new-user gift. */
    private void open() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shopTab();
        list = page.findViewById(R.id.recyclerView);
        goods = (HomePageGoodsListAdapter) list.getAdapter();
        // Goods, village name and the new-user dialog arrive separately, so all three are awaited
        // before any test continues.
        TestBackend.waitFor(() -> goods.getData().size() > 0 && "桃源村".equals(text(R.id.tv_address_top))
                && shown(DialogNewUser.class) != null);
        TestBackend.layout(list);
        final RecyclerView tiles = page.findViewById(R.id.recyclerView_adv);
        // The tile list is awaited separately, after the goods list is laid out.
        TestBackend.waitFor(() -> tiles.getAdapter().getItemCount() == 2);
    }

    /** Taps the bar's shop tab (the HomePage tab). */
    private void shopTab() {
        // The tab is found by its label, not by position; the cast below assumes every child of
        // the bar is a TextView.
        ViewGroup tabs = activity.findViewById(R.id.ll_tab);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("商城".equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                tabs.getChildAt(i).performClick();
            }
        }
        // Running the main looper until idle lets the fragment transaction from the tap finish
        // before the fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFragment) {
                // page stays null if no HomePageFragment is attached, and every later findViewById
                // on it would then fail.
                page = f.getView();
            }
        }
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private String next() {
        // Each call takes the next recorded activity start, so one call is needed for each click.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loadShowsRegionBannerGoodsTilesAndNews() throws Exception {
        open();
        // The seeded store gives six goods, and "有机小米" comes first.
        assertEquals(6, goods.getData().size());
        assertEquals("有机小米", goods.getData().get(0).getTitle());
        assertEquals(2, ((HomePageAdvListAdapter) ((RecyclerView) page.findViewById(R.id.recyclerView_adv)).getAdapter()).getData().size());
        // The banner container holds a single child, the slider.
        assertEquals(1, ((RelativeLayout) page.findViewById(R.id.rl_banner)).getChildCount());
        // Loading the region also saves the area name in preferences.
        assertEquals("桐庐县", SharedPrefUtility.getParam(activity, "area_name", ""));
        // The first news line has to show before the check for the second, so the ticker really
        // moves on.
        TestBackend.waitFor(() -> "张大山 刚刚签到领取了5福豆".equals(text(R.id.tv_gg_des)));
        // the ticker's timer shows the next line every 5 s
        TestBackend.waitFor(() -> "李小花 拼团购买了有机小米".equals(text(R.id.tv_gg_des)));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndGoodsOpenTheirDetails() throws Exception {
        // Six rows are added; the list then reaches 12, which is the 6 seeded goods plus these.
        for (int i = 0; i < 6; i++) {
            JSONObject row = new JSONObject();
            row.put("goods_id", "2");
            row.put("cate_id", "22");
            server.store().table("opt_shop_goods").add(row);
        }
        open();
        // Layout runs inside the wait, so the list is laid out again on each check and a load of
        // the next page can start.
        TestBackend.waitFor(() -> {
            TestBackend.layout(list);
            return goods.getData().size() == 12;
        });
        // The fourth row opens goods "3".
        list.getChildAt(3).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra("goods_id"));
    }

    @Test
    public void shortcutsOpenTheirScreens() throws Exception {
        open();
        // ids and screens are parallel arrays, so entry i of one goes with entry i of the other;
        // adding a shortcut means adding to both.
        int[] ids = {R.id.iv_adv, R.id.iv_car, R.id.tv_classify_top, R.id.tv_fudou_area, R.id.tv_hot_headlines,
                R.id.tv_hot_lines, R.id.tv_pt, R.id.tv_qg, R.id.tv_redpacket, R.id.tv_search, R.id.tv_shop_online, R.id.tv_yj};
        Class<?>[] screens = {HelpDisabledListActivity.class, CarListActivity.class, OptShopClassifyActivity.class,
                FudouAreaActivity.class, AidDisabilityListActivity.class, HotHeadLinesListActivity.class,
                GroupBuyingListActivity.class, BuyLimitListActivity.class, RedPacketMapActivity.class,
                OptShopSearchHistoryActivity.class, OptShopActivity.class, CouponCollectionListActivity.class};
        for (int i = 0; i < ids.length; i++) {
            page.findViewById(ids[i]).performClick();
            // Each click is checked with its own next() call, so a click that starts nothing fails
            // here.
            assertEquals(screens[i].getName(), next());
        }
        // Checked apart from the others, because this shortcut also passes cun_id "101".
        page.findViewById(R.id.tv_beautiful_village).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BeautifulVillageListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("101", intent.getStringExtra("cun_id"));
    }

    @Test
    public void bannerTapsOpenByTheirType() throws Exception {
        open();
        SliderLayout slider = (SliderLayout) ((RelativeLayout) page.findViewById(R.id.rl_banner)).getChildAt(0);
        // Each slide is selected and then its view is tapped; slides 0, 1 and 2 open goods
        // details, group-buying details and coupon collection.
        slider.setCurrentPosition(0, false);
        slider.getCurrentSlider().getView().performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra("goods_id"));
        slider.setCurrentPosition(1, false);
        slider.getCurrentSlider().getView().performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupBuyingGoodsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("goods_id"));
        slider.setCurrentPosition(2, false);
        slider.getCurrentSlider().getView().performClick();
        assertEquals(CouponCollectionListActivity.class.getName(), next());
    }

    @Test
    public void theNewUserGiftIsTakenOnceAndTheImUserIsKept() throws Exception {
        open();
        // Accepting the gift dialog claims the coupon, and the success toast confirms it.
        shown(DialogNewUser.class).findViewById(R.id.tv_yes).performClick();
        TestBackend.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one user coupon with tpl_id "3" is stored.
        assertEquals(1, server.store().filter("user_coupons", "tpl_id", "3").size());
        // An IM user record for "yps_1" is stored under the client's app key and is expected to
        // remain.
        assertNotNull(UserEntry.getUser("yps_1", JMessageClient.APP_KEY));
        // The activity is destroyed and built again to show that, once claimed, the gift does not
        // come back.
        controller.destroy();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shopTab();
        HomePageGoodsListAdapter again = (HomePageGoodsListAdapter) ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter();
        TestBackend.waitFor(() -> again.getData().size() > 0 && "桃源村".equals(text(R.id.tv_address_top)));
        // The page is awaited as in open(), but this time no new-user dialog may be showing.
        assertNull(shown(DialogNewUser.class));
    }

    @Test
    public void theGuideShowsUntilAcceptedAndLinksTheAgreement() throws Exception {
        // Removing the flag makes the guide appear on open.
        SharedPrefUtility.removeParam(RuntimeEnvironment.getApplication(), "baohu_flag");
        open();
        TestBackend.waitFor(() -> shown(DialogGuide.class) != null);
        Dialog guide = shown(DialogGuide.class);
        // The agreement link opens the web screen titled "用户协议".
        guide.findViewById(R.id.tv_xy).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyWeb2Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("用户协议", intent.getStringExtra("title"));
        guide.findViewById(R.id.btn_yes).performClick();
        // Accepting writes the flag "lfc", the same value setUp presets.
        assertEquals("lfc", SharedPrefUtility.getParam(activity, "baohu_flag", ""));
    }

    @Test
    public void aNewerVersionPromptsTheUpdate() throws Exception {
        // With the stored version raised to "1.1", the app prompts an update; the first dialog is
        // a warning about downloading off wifi, and accepting it shows the update dialog with the
        // new version.
        server.store().first("app_versions").put("version", "1.1");
        open();
        TestBackend.waitFor(() -> shown(MyDialogTwo.class) != null);
        Dialog warning = shown(MyDialogTwo.class);
        assertEquals("当前非wifi网络,下载会消耗手机流量!", ((TextView) warning.findViewById(R.id.tv_msg)).getText().toString());
        warning.findViewById(R.id.tv_yes).performClick();
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_title);
        assertEquals("最新版本：1.1", title.getText().toString());
    }

    @Test
    public void aMajorVersionWithFewerPartsStillPromptsTheUpdate() throws Exception {
        // "2" has fewer dot parts than the app's own version string, yet it still triggers the
        // prompt.
        server.store().first("app_versions").put("version", "2");
        open();
        TestBackend.waitFor(() -> shown(MyDialogTwo.class) != null);
    }

    @Test
    public void theMineBroadcastReloadsTheRegion() throws Exception {
        open();
        // The user's village is changed in the store, then the MINE broadcast is sent; the page
        // reloads the region, shows the new village and saves its name in preferences.
        server.store().find("users", "user_id", "1").put("cun_id", "102");
        BroadcastManager.getInstance(activity).sendBroadcast("com.valnora.laifucun.updata.MINE");
        TestBackend.waitFor(() -> "杏花村".equals(text(R.id.tv_address_top)));
        assertEquals("杏花村", SharedPrefUtility.getParam(activity, "cun_name", ""));
    }
}
