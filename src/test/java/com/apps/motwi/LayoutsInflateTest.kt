/*
 * Inflates each layout in a fixed list, one at a time, and collects a line for every one that
 * throws, so a single run reports all broken layouts instead of stopping at the first. Each name
 * is turned into its id by reflection on R.layout and inflated with a themed inflater taken from a
 * freshly built activity. The test passes only when nothing was collected.
 */
package com.apps.motwi

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Every plain (not data-bound) layout that the screens, dialogs, sheets and adapters inflate
 * inflates under the app theme: a view class named wrongly, or one that cannot be built from XML,
 * fails here. The inflater is an activity's, so the map fragments of the map screens are built too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LayoutsInflateTest {
    /**
     * Names must match the generated R.layout field names exactly; a misspelt or removed name
     * makes getField throw NoSuchFieldException, which is caught like an inflation failure and
     * reported under that name.
     */
    private val layouts = listOf(
        "activity_account", "activity_add_card", "activity_add_transfertoowener",
        "activity_add_vehicle_info", "activity_add_vihecle", "activity_addfrnd_option",
        "activity_addnew_contact_activity", "activity_all_media", "activity_base_network",
        "activity_billing_address", "activity_billing_list_mbp", "activity_change_map",
        "activity_create_group_step1", "activity_create_groupe", "activity_data_subscription",
        "activity_delete_account_info", "activity_device_activation_login", "activity_device_info",
        "activity_device_information", "activity_device_transfer", "activity_edit_merge_ride",
        "activity_edit_mobile_email", "activity_email", "activity_emergency_contacts", "activity_friends",
        "activity_friends_detail", "activity_generate_qr_code", "activity_get_socket_data", "activity_home",
        "activity_main", "activity_manage_subscription", "activity_merge_ride", "activity_my_biilling_list",
        "activity_my_connect_plan", "activity_my_orders", "activity_myvehicle", "activity_near_friends",
        "activity_paging_activity", "activity_payment_card", "activity_payment_order",
        "activity_payment_subscription", "activity_paymnt_subscription_new", "activity_pending_device_list",
        "activity_perform_diagnosis", "activity_private_chat", "activity_purchase_history",
        "activity_reciept", "activity_ride_statastics", "activity_send_location", "activity_setnew_password",
        "activity_signup_step2", "activity_signup_step3", "activity_statstics_details",
        "activity_tbox_device_activation", "activity_track_your_vhicle", "activity_transfer_history",
        "activity_transfer_out", "activity_transfer_to_owner", "activity_update_password",
        "activity_update_verify_email_phone", "activity_user_name_qr_code", "activity_user_profile",
        "activity_vehicle_alert", "activity_vehicle_alert_details", "activity_vehicle_settings",
        "activity_webview", "add_emergency_contact_dialog", "bottom_edit_action", "bottomsheet_cuttoffalert",
        "bottomsheet_delete_cardalert", "bottomsheet_emergency_edit", "bottomsheet_image_selection",
        "bottomsheet_image_selections", "bottomsheet_language_selections", "bottomsheet_qr_reset",
        "bottomsheet_resetalert", "bottomsheet_theme", "common_bottomsheet_list",
        "custom_end_view_adapter_mbp", "custom_marker_ride_play", "custom_start_view_adapter_mbp",
        "custom_station_view", "custom_toast_layout2", "dailog_card_alert", "device_alert_toast",
        "dialog_chat_10_11", "dialog_chat_12", "dialog_error_diagnosis", "dialog_filter",
        "dialog_plan_expired_warning", "edit_device_dialog", "fragment_all_vehicles", "fragment_merge_rides",
        "fragment_my_transfer", "fragment_mydevices", "fragment_mydevices_mbp", "fragment_past_vehicles",
        "fragment_road_friend", "fragment_road_friend_requst", "image_fullscreen", "item_chat_layout",
        "item_page_number", "item_progress", "layout_aactivation_success__dialog_paymet",
        "layout_common_confirmation", "layout_congratulations", "layout_delete_dialog",
        "layout_device_aactivation_errr__dialog", "layout_device_aactivation_success__dialog",
        "layout_edit_device_dialog", "layout_edit_profile_dialog", "layout_error", "layout_error_dialog",
        "layout_error_retry_dialog", "layout_error_retry_dialog_mbp", "layout_error_usernot_dialog",
        "layout_exsist_email_dialog", "layout_invalid_imei_dialog", "layout_logout_dialog",
        "layout_nodevice_dialog", "layout_opps", "layout_remove_confirmation", "layout_succes_dialog",
        "layout_transfer_request_dialog", "layout_verified", "loading_dialog_layout", "markerview",
        "my_progress", "notification_filter_dialog", "popup_top_message", "progress_dialog",
        "raw_botom_sheet_option", "raw_bottom_statusbar", "raw_bottomsheet_item", "raw_device_map_window",
        "raw_internet_snakbar", "raw_nav_item", "raw_nav_subitem", "raw_popup_alert_window",
        "raw_statstic_graph", "raw_statstic_graph_empty", "rawinfowindow", "recyclerview_users",
        "select_chat_option", "snakbarlayout", "tab_color_variant", "view_bottom_sheet",
        "view_bottom_sheet_model_list"
    )

    @Test
    fun eachLayoutInflatesUnderTheAppTheme() {
        // mapNotNull keeps only the failures: a layout that inflates yields null and is dropped,
        // while a failing one yields its report line.
        val failed = layouts.mapNotNull { name ->
            // a fresh activity each time: a fragment id may be added only once per activity
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            // The clone keeps the activity's view factories, which build the fragment tags, while
            // theme attributes resolve against LightModeTheam layered over the activity's own
            // theme.
            val inflater = activity.layoutInflater.cloneInContext(ContextThemeWrapper(activity, R.style.LightModeTheam))
            // Only Exception is caught, so an Error still aborts the whole test; the report keeps
            // the innermost cause of the chain, so an InflateException wrapping a
            // ClassNotFoundException is reported as the ClassNotFoundException.
            try {
                // The FrameLayout parent lets the root's layout attributes be read into
                // FrameLayout params, as they would be under a real parent; with attachToRoot
                // false the view is built but never added.
                inflater.inflate(R.layout::class.java.getField(name).getInt(null), FrameLayout(activity), false)
                null
            } catch (e: Exception) {
                "$name: ${generateSequence(e as Throwable) { it.cause }.last()}"
            }
        }
        // Joined one per line, the failures appear in the assertion's expected-versus-actual
        // message, each broken layout with its root cause; the test passes only when none failed.
        assertEquals("", failed.joinToString("\n"))
    }
}
