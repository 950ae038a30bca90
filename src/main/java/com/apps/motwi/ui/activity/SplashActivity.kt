/*
 * Runs the launch screen. It plays a chained splash animation, then either confirms a stored
 * session with a biometric or device-credential prompt or reveals an email and password login
 * form. Both paths lead to getReffralCode, which reads a pending dynamic link, and then to
 * authSucess, which copies notification extras into fields before checkisLoggedin observes
 * ProfileViewmodel data and picks the next activity. Login submissions go through LoginViewmodel,
 * whose userResults and assignedDeviceslist observers choose between reactivation, verification
 * and home. Fields such as page_type, isFromDeepLink and isDeleted carry state between these
 * callbacks, so each must be set before the observer that reads it fires.
 */
package com.apps.motwi.ui.activity

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.BuildConfig
import com.apps.motwi.R
import com.apps.motwi.databinding.ActivitySplashBinding
import com.apps.motwi.dialogs.CommonAlertDialog
import com.apps.motwi.dialogs.CommonConfirmationAlertDialog
import com.apps.motwi.dialogs.Information_Dialog
import com.apps.motwi.factory.LoginFactory
import com.apps.motwi.factory.ProfileFactory
import com.apps.motwi.localization.LocaleManager
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.model.ChatMessage
import com.apps.motwi.model.ChatUser
import com.apps.motwi.model.fcmModel.FcmModel
import com.apps.motwi.model.login.User
import com.apps.motwi.utility.APPID
import com.apps.motwi.utility.DISTRIBUTORID
import com.apps.motwi.utility.ISDEVICEELOADING
import com.apps.motwi.utility.ISUSERDATALOADED
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.FcmSharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.networking.ApiLogin
import com.apps.motwi.utility.networking.ApiUtils
import com.apps.motwi.viewmodel.LoginViewmodel
import com.apps.motwi.viewmodel.ProfileViewmodel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.InstallStatus
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.JsonObject
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import java.io.Serializable
import java.util.Locale
import java.util.concurrent.Executor
import kotlinx.android.synthetic.main.activity_splash.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as its own onApiCall receiver, so LoginViewmodel and ProfileViewmodel report request start,
 * success and error back through onStartCall, onSuccess and onError. It also receives in-app
 * update install states through onStateUpdate. The splash, login and routing logic all share the
 * mutable fields below, and several observers read values that other callbacks wrote earlier.
 */
class SplashActivity : BaseActivity(), onApiCall, InstallStateUpdatedListener {

    /**
     * Data-binding handle for activity_splash, created in onCreate; every animation step in
     * onResume and the snackbar in onError go through it.
     */
    lateinit var binding: ActivitySplashBinding
    /**
     * Becomes true only when the email passes both checks in checkVilidity and the password is
     * non-empty. Any earlier failure leaves it false.
     */
    var isValid = false
    lateinit var viewmodel: ProfileViewmodel
    lateinit var viewmodelLogin: LoginViewmodel
    /**
     * Set to true when the login result describes a deleted account, and cleared in onSuccess once
     * cancelDeleteRequest succeeds. The assignedDeviceslist observer in onCreateLogin only
     * navigates while this is false, so a deleted account never reaches home before it is
     * reactivated.
     */
    private var isDeleted = false
    /**
     * Holds the user from a deleted-account login result, so that onSuccess can finish the login
     * with the same user after reactivation without asking for credentials again.
     */
    private var loginUserData: User? = null

    /**
     * Notification type copied from the launch extra "notificationType" by getIntentData. An empty
     * value makes the isFromLoacal observer open HomeNewActivity; any other value is matched
     * against the when block that picks a target screen.
     */
    var page_type: String = ""
    var userId: String = ""
    /**
     * Defaults to "0". Only the exact text "1" sends a CHAT notification to the group chat screen;
     * every other value opens the private chat.
     */
    var isGroup: String = "0"
    var rideId: String = ""
    var username: String = ""
    /**
     * Thread document id taken from the "thread" extra. It is attached to the chat message only on
     * the group chat path.
     */
    var thred: String = ""
    /**
     * Filled from the "invitedby" query parameter of a dynamic link when that parameter reads as
     * true.
     */
    var referrerUid: String? = ""
    /**
     * Invite code from the dynamic link. It is handed to TransferToOwnerActivity when
     * isFromDeepLink is true.
     */
    var invite_code: String = ""
    /**
     * Tracks whether the password is currently shown in clear text. ivShowPwd flips it, and the
     * focus listener reads it to choose between the show and hide icons.
     */
    var isShow: Boolean = true
    /**
     * Guard used by generateToken, so the dynamic-link callbacks start the FCM token request at
     * most once per activity instance.
     */
    var isLilnkLoad: Boolean = false
    /**
     * Set only when a dynamic link carries invite_code. The login device-list observer then opens
     * the transfer screen instead of home.
     */
    var isFromDeepLink: Boolean = false
    private var isFromLater: Boolean? = null
    /**
     * Starts as true so that the first onResume plays the intro. onResume resets it to false, so
     * later resumes (for example after a biometric prompt or a child activity) do not replay the
     * animation.
     */
    private var isBackPress1: Boolean? = true

    /**
     * The setup order matters. The binding and both view models must exist before getDataFromLAng,
     * because that call can run authSucess, and authSucess reaches checkisLoggedin, which uses
     * viewmodel right away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        // FLAG_LAYOUT_NO_LIMITS lets the window extend beyond the screen decorations, so the
        // splash artwork can draw under the system bars.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        val profileFactory = ProfileFactory(application, this)
        viewmodel = ViewModelProviders.of(this, profileFactory).get(ProfileViewmodel::class.java)
        viewmodelLogin = ViewModelProviders.of(this, LoginFactory(application, this)).get(LoginViewmodel::class.java)

        // When the launch intent carries isTheme=true, authSucess runs directly from onCreate,
        // before the splash animation chain has ended.
        getDataFromLAng()

        Log.e("ApplcationID", "com.app.mbpConnect<" + application.packageName + "<<" + BuildConfig::class.java.`package`)

        // Both preference helpers are initialised with this context. Later reads such as
        // isLogedin, "language" and "usersid" go through them.
        SharedPreferenceManager.init(this)
        FcmSharedPreferenceManager.init(this)
        // Removes the stored "currentZoom" entry every time this activity is created.
        SharedPreferenceManager.clear("currentZoom")

        viewmodel = ViewModelProviders.of(this, profileFactory).get(ProfileViewmodel::class.java)
        // Resets the application-wide nearby-friend flag to false at each launch of this screen.
        MotwiApplication.getInstance().setNearbyFriendOn(false)

        // Tap-to-retry restores the loading indicators and calls checkisLoggedin again. That
        // method removes its old observers before adding new ones, so repeated taps do not stack
        // duplicate handlers.
        tapToRetry.setOnClickListener {
            progressBar.visibility = View.VISIBLE
            txt_loading.visibility = View.VISIBLE
            tapToRetry.visibility = View.INVISIBLE

            txt_taptoretry.visibility = View.INVISIBLE
            checkisLoggedin()
        }
        // Clears the ride device keys. The login device-list observer writes them again from the
        // first assigned device after a successful login.
        SharedPreferenceManager.write("deviceImeiRide", "")
        SharedPreferenceManager.write("deviceNameRide", "")
        // Wires the form listeners and the two LoginViewmodel observers once, before any login can
        // be submitted.
        onCreateLogin()
    }

    /**
     * Marks the next onResume as one that should replay the full intro animation and reset the
     * view visibility.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        isBackPress1 = true
    }

    /**
     * Plays the intro only when isBackPress1 is true. After a 1000 ms delay, the text slides up
     * and the slogans slide away. The end of the text slide fades in the stripe. The end of the
     * stripe swaps the small logo for the large one, zooms it and slides both panels. The end of
     * the upper panel waits 200 ms and moves the logo up. The end of that move decides between
     * biometric auth and the login form.
     */
    override fun onResume() {
        super.onResume()

        if (isBackPress1 == true) {
            isBackPress1 = false

            // Resets every view to the first frame: the login form and small stripe are hidden,
            // the panels and both large logos are gone, and only the small logo, text image and
            // slogans are visible.
            binding.llLogin.visibility = View.INVISIBLE
            binding.slidDown.visibility = View.GONE
            binding.slidUp.visibility = View.GONE
            binding.imageViewTop.visibility = View.GONE
            binding.imageView.visibility = View.GONE

            binding.llSmallStripeBottom.visibility = View.INVISIBLE
            binding.imageViewSmall.visibility = View.VISIBLE
            binding.imgMorbidelliText.visibility = View.VISIBLE

            binding.imgSloganRight.visibility = View.VISIBLE
            binding.llImgSloganLeft.visibility = View.VISIBLE

            // Despite its variable name, this loads R.anim.zoom_in. Its listener has no actions,
            // so it only animates imageView and triggers no later step.
            val zoomOutAnim: Animation = AnimationUtils.loadAnimation(this, R.anim.zoom_in)
            zoomOutAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(p0: Animation?) {
                }

                override fun onAnimationStart(p0: Animation?) {
                }

                override fun onAnimationRepeat(p0: Animation?) {
                }
            })

            // Fades the login form in. The form is made VISIBLE only in onAnimationEnd, so the
            // fields stay invisible while the fade is running.
            val fadeShowSplashLoginAni: Animation = AnimationUtils.loadAnimation(this, R.anim.fade_show_splash_login)
            fadeShowSplashLoginAni.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(p0: Animation?) {
                    binding.llLogin.visibility = View.VISIBLE
                }

                override fun onAnimationStart(p0: Animation?) {
                }

                override fun onAnimationRepeat(p0: Animation?) {
                }
            })

            // Its end is the branch point of the whole chain. The moving logo is replaced by the
            // fixed top logo before either the session check or the login form begins.
            val moveUpSplashLogoAnim: Animation = AnimationUtils.loadAnimation(this, R.anim.move_up_splash_logo)
            moveUpSplashLogoAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(p0: Animation?) {
                    binding.imageView.visibility = View.GONE
                    binding.imageViewTop.visibility = View.VISIBLE

                    // The !! means isLogedin() must return a non-null Boolean here, or a
                    // NullPointerException is thrown on the main thread.
                    if (SharedPreferenceManager.isLogedin()!!) {
                        // For a stored session, biometricAuth decides whether to prompt. Success,
                        // and each case where the device cannot authenticate, continue to
                        // getReffralCode.
                        biometricAuth()
                    } else {
                        // The dynamic-link lookup starts while the form fades in. Its callback
                        // calls authSucess, and for a logged-out user checkisLoggedin then only
                        // sets the language from the system locale.
                        getReffralCode()
                        binding.llLogin.startAnimation(fadeShowSplashLoginAni)
                    }
                }

                override fun onAnimationStart(p0: Animation?) {
                }

                override fun onAnimationRepeat(p0: Animation?) {
                }
            })

            // This loads the same R.anim.slide_down resource as slideDownAnim. It reveals slidUp
            // at start, and at its end waits 200 ms before moving the logo up.
            val slideUpAnim: Animation = AnimationUtils.loadAnimation(this, R.anim.slide_down)
            slideUpAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {
                    binding.slidUp.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(p0: Animation?) {
                    Handler().postDelayed({
                        binding.imageView.startAnimation(moveUpSplashLogoAnim)
                    }, 200)
                }

                override fun onAnimationRepeat(p0: Animation?) {
                }
            })

            // Only reveals slidDown when it starts. Its end does nothing, so the timing of the
            // next step depends on slideUpAnim alone.
            val slideDownAnim: Animation = AnimationUtils.loadAnimation(this, R.anim.slide_down)
            slideDownAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {
                    binding.slidDown.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(p0: Animation?) {
                }

                override fun onAnimationRepeat(p0: Animation?) {
                }
            })

            // Each slogan hides itself when its slide ends. These two animations run in parallel
            // with the text slide and do not start any other step.
            val slideLeftSloganAnim: Animation = AnimationUtils.loadAnimation(this, R.anim.slide_left_slogan)
            slideLeftSloganAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(p0: Animation?) {
                    binding.llImgSloganLeft.visibility = View.GONE
                }

                override fun onAnimationRepeat(p0: Animation?) {
                }

                override fun onAnimationStart(p0: Animation?) {
                }
            })

            val slideRightSloganAnim: Animation = AnimationUtils.loadAnimation(this, R.anim.slide_right_slogan)
            slideRightSloganAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(p0: Animation?) {
                    binding.imgSloganRight.visibility = View.GONE
                }

                override fun onAnimationRepeat(p0: Animation?) {
                }

                override fun onAnimationStart(p0: Animation?) {
                }
            })

            // When the stripe fade ends, the small logo and stripe are removed and three
            // animations start in the same frame: the logo zoom and both panel slides.
            val showStripeFadeAni: Animation = AnimationUtils.loadAnimation(this, R.anim.show_stripe_fade_in)
            showStripeFadeAni.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(p0: Animation?) {
                    binding.llSmallStripeBottom.visibility = View.GONE
                    binding.imageViewSmall.visibility = View.GONE

                    binding.imageView.startAnimation(zoomOutAnim)
                    binding.imageView.visibility = View.VISIBLE

                    binding.slidUp.startAnimation(slideUpAnim)
                    binding.slidDown.startAnimation(slideDownAnim)
                }

                override fun onAnimationRepeat(p0: Animation?) {
                }

                override fun onAnimationStart(p0: Animation?) {
                }
            })

            // This is the first link of the chain. Its end hides the text image and starts the
            // stripe fade.
            val slideUpMorbiText: Animation = AnimationUtils.loadAnimation(this, R.anim.slide_up_morbidelli_text)
            slideUpMorbiText.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(p0: Animation?) {
                    binding.imgMorbidelliText.visibility = View.GONE
                    binding.llSmallStripeBottom.startAnimation(showStripeFadeAni)
                }

                override fun onAnimationRepeat(p0: Animation?) {
                }

                override fun onAnimationStart(p0: Animation?) {
                }
            })

            // Handler() without arguments binds to the looper of the current thread, which is the
            // main thread in onResume, so the delayed animation starts run on the UI thread after
            // one second.
            Handler().postDelayed({
                binding.imgMorbidelliText.startAnimation(slideUpMorbiText)
                binding.llImgSloganLeft.startAnimation(slideLeftSloganAnim)
                binding.imgSloganRight.startAnimation(slideRightSloganAnim)
            }, 1000)
        }
    }

    /**
     * Registers all login form behaviour: border and icon changes on focus, submit button dimming,
     * password visibility, navigation links, and the observers that turn a login response into the
     * next screen.
     */
    private fun onCreateLogin() {
        // On focus the email box gets the edittext_focused background, and on blur it gets
        // transparant_round_border. Both package-name branches assign these same drawables.
        input_email.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    if (packageName == "com.app.mbpConnect")
                        layout_input_email.background = ContextCompat.getDrawable(applicationContext, R.drawable.edittext_focused)
                    else
                        layout_input_email.background = ContextCompat.getDrawable(applicationContext, R.drawable.edittext_focused)
                } else {
                    if (packageName == "com.app.mbpConnect")
                        layout_input_email.background = ContextCompat.getDrawable(applicationContext, R.drawable.transparant_round_border)
                    else
                        layout_input_email.background = ContextCompat.getDrawable(applicationContext, R.drawable.transparant_round_border)
                }
            }
        }

        // Besides swapping the border, when the package name matches the fixed string it chooses
        // the light eye icon while focused and the _dark variant while unfocused, with the show or
        // hide form following isShow.
        input_passowrd.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    if (packageName == "com.app.mbpConnect") {
                        if (isShow)
                            ivShowPwd.setImageResource(R.drawable.ic_password_show)
                        else
                            ivShowPwd.setImageResource(R.drawable.ic_password_hide)
                    }
                    layout_input_passowrd.background = ContextCompat.getDrawable(applicationContext, R.drawable.edittext_focused)
                } else {
                    if (packageName == "com.app.mbpConnect") {
                        if (isShow)
                            ivShowPwd.setImageResource(R.drawable.ic_password_show_dark)
                        else
                            ivShowPwd.setImageResource(R.drawable.ic_password_hide_dark)
                    }
                    layout_input_passowrd.background = ContextCompat.getDrawable(applicationContext, R.drawable.transparant_round_border)
                }
            }
        }

        // The submit button is full opacity only when both fields are non-empty, and 0.5
        // otherwise. This is visual only: the click listener still runs checkVilidity whatever the
        // alpha is. The email watcher below applies the same rule from the other field.
        input_passowrd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.length != 0 && input_email.text.length > 0)
                    btn_submit.alpha = 1f
                else
                    btn_submit.alpha = 0.5f
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        input_email.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.length > 0 && input_passowrd.text.length > 0)
                    btn_submit.alpha = 1f
                else
                    btn_submit.alpha = 0.5f
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        // Toggles the password between clear text (TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) and
        // masked (TYPE_TEXT_VARIATION_PASSWORD). setSelection keeps the cursor at the end after
        // the input type changes. The icon follows the same focus and package rules as the focus
        // listener.
        ivShowPwd.setOnClickListener {
            if (!isShow) { // show pwd
                input_passowrd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                input_passowrd.setSelection(input_passowrd.length())
                isShow = true
                if (packageName == "com.app.mbpConnect") {
                    if (input_passowrd.hasFocus())
                        ivShowPwd.setImageResource(R.drawable.ic_password_show)
                    else
                        ivShowPwd.setImageResource(R.drawable.ic_password_show_dark)
                } else
                    ivShowPwd.setImageResource(R.drawable.ic_password_show)
            } else { // hide pwd
                input_passowrd.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                input_passowrd.setSelection(input_passowrd.length())
                isShow = false
                if (packageName == "com.app.mbpConnect") {
                    if (input_passowrd.hasFocus())
                        ivShowPwd.setImageResource(R.drawable.ic_password_hide)
                    else
                        ivShowPwd.setImageResource(R.drawable.ic_password_hide_dark)
                } else
                    ivShowPwd.setImageResource(R.drawable.ic_password_hide)
            }
        }

        // Submission always goes through validation first. proceesLogin is reached only when both
        // fields pass.
        btn_submit.setOnClickListener {
            checkVilidity()
        }
        txt_forgotpassword.setOnClickListener {
            startActivity(Intent(this@SplashActivity, ForgotPasswordActivity::class.java))
        }

        layout_create_Account.setOnClickListener {
            startActivity(Intent(this@SplashActivity, SignupStep1Activity::class.java))
        }

        // Handles the login response in three ways. A deleted account shows a reactivation dialog.
        // An account with both email and phone verified either starts device loading or goes
        // straight home. Any account with an unverified email or phone is sent to the verification
        // screen. A null result is ignored.
        viewmodelLogin.userResults.observe(this@SplashActivity, Observer {
            if (it != null) {
                if (it.user.deletedUser) {
                    loginUserData = it?.user
                    isDeleted = true
                    // Request code 101 identifies this confirmation. Its onClose callback starts
                    // cancelDeleteRequest, and the success of that request is handled in onSuccess
                    // with type "cancelDeleteRequest".
                    CommonConfirmationAlertDialog(this@SplashActivity, 101, getString(R.string.LOGIN_ACCOUNT_REACTIVATE_ALERT_MSG), getString(R.string.LOGIN_ACCOUNT_REACTIVATE_ALERT_TITLE), getString(R.string.LOGIN_ACCOUNT_REACTIVATE_ALERT_BTN), object : OnDialogClose {
                        override fun onClose() {
                            viewmodelLogin.cancelDeleteRequest()
                        }
                    })
                } else if (it.user.emailVerified && it.user.phoneVerified) {
                    Log.e("Login", "step 1")

                    if (it.user.deviceActivated) {
                        Log.e("Login", "step 1 if")
                        //intercome
                        val intercomRegistration = Registration.create().withUserId(it.user.id)
                        intercomRegistration.withEmail(it.user.adminUser.email)

                        Intercom.client().registerIdentifiedUser(intercomRegistration)
                        Log.d("Intercom", "saved")
                        // Sets the global ISDEVICEELOADING flag before the two device requests
                        // below are started.
                        ISDEVICEELOADING = true

                        viewmodelLogin.getCustomDeviceModels()

                        // The device list is delivered asynchronously through assignedDeviceslist.
                        // Navigation for activated users happens in that observer, not here.
                        viewmodelLogin.loaddeviceList()

                        val userAttributes = UserAttributes.Builder()
                                .withName(it.user.fname)
                                .withEmail(it.user.adminUser.email).withCustomAttribute("user_id", it.user.id)
                                .withCustomAttribute("distributor_id", DISTRIBUTORID)
                                .withCustomAttribute("source", "android")
                                .build()

                        Intercom.client().updateUser(userAttributes)
                    } else {
                        // For a verified user without an activated device, the stored IMEI list is
                        // cleared, the session is marked as logged in, and home opens with
                        // isFromLogin and isFromMBP set. This activity is then finished.
                        Log.e("Login", "step 1 else")
                        Log.e("Login", "step 1.2")
                        SharedPreferenceManager.write("imeiList", "")
                        val intent = Intent(this@SplashActivity, HomeNewActivity::class.java)
                        SharedPreferenceManager.isLogin(true)
                        intent.putExtra("isFromLogin", true)
                        intent.putExtra("isFromMBP", true)
                        startActivity(intent)
                        finish()
                    }

                } else {
                    // Builds the country label from the ISO code's flag plus the phone code. With
                    // phonecode "39" the extra becomes the flag followed by "+ 39".
                    val countryId = it.user.countryId
                    val displayCode = Utils.toFlagEmoji(countryId.iso)

                    val intent = Intent(this@SplashActivity, VerifyNewAcoountActivity::class.java)
                    intent.putExtra("email", it.user.adminUser.email)
                    intent.putExtra("contact", it.user.contact)
                    intent.putExtra("isEmailverified", it.user.emailVerified)
                    intent.putExtra("isPhoneVerified", it.user.phoneVerified)
                    intent.putExtra("phoneCode", it.user.contactCountry.phonecode)
                    intent.putExtra("contactCountryId", it.user.countryId.id.toString())
                    intent.putExtra("displayCountryCode", "$displayCode+ ${it.user.countryId.phonecode}")
                    startActivity(intent)
                    // The slide_right and slide_stay transition replaces the default one, and
                    // finish removes the splash from the back stack so Back does not return to the
                    // login form.
                    overridePendingTransition(R.anim.slide_right, R.anim.slide_stay)
                    finish()
                }
            }
        })

        // Only the first assigned device is stored in preferences. The !! on device, vehicleModel
        // and canFuel throw if the server omits any of them, so this observer assumes the first
        // entry is complete.
        viewmodelLogin.assignedDeviceslist.observe(this@SplashActivity, Observer {
            if (it != null && it.size > 0) {
                SharedPreferenceManager.isLogin(true)
                SharedPreferenceManager.write("deviceImei", it.get(0).imei.toString())
                SharedPreferenceManager.write("deviceName", it.get(0).device!!.vehicleName)
                SharedPreferenceManager.write("plateNo", it.get(0).device!!.vehiclePlateNo)
                SharedPreferenceManager.write("deviceImage", it.get(0).device!!.vehicleProfile)
                SharedPreferenceManager.write("deviceImeiRide", it.get(0).imei.toString())
                SharedPreferenceManager.write("canfuel", it.get(0).device!!.vehicleModel!!.canFuel!!)
                SharedPreferenceManager.write("deviceNameRide", it.get(0).device!!.vehicleName)

                // Picks the locale. If APPID equals the fixed value, the result is always "es".
                // Otherwise an empty or missing language gives "en", "english" gives "en",
                // "italian" gives "it", and any other stored value, such as "spanish", gives "es".
                var ln = SharedPreferenceManager.read("language", "")
                if (ln == "" || ln == null) {
                    if (APPID == "1612778115") {
                        LocaleManager.setNewLocale(MotwiApplication.getInstance(), "es")
                    } else {
                        LocaleManager.setNewLocale(MotwiApplication.getInstance(), "en")
                    }
                } else {
                    if (APPID == "1612778115") {
                        LocaleManager.setNewLocale(MotwiApplication.getInstance(), "es")
                    } else {
                        if (ln.equals("english")) {
                            LocaleManager.setNewLocale(MotwiApplication.getInstance(), "en")
                        } else if (ln.equals("italian")) {
                            LocaleManager.setNewLocale(MotwiApplication.getInstance(), "it")
                        } else {
                            LocaleManager.setNewLocale(MotwiApplication.getInstance(), "es")
                        }
                    }

                }
                // Navigates only when the account is not pending reactivation. A link with
                // invite_code opens TransferToOwnerActivity with NEW_TASK, CLEAR_TOP and
                // CLEAR_TASK, so the new task holds only that screen. Otherwise home opens with
                // isFromLogin.
                if (!isDeleted) {
                    if (isFromDeepLink) {
                        val intent = Intent(this@SplashActivity, TransferToOwnerActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        intent.putExtra("invite_code", invite_code)
                        intent.putExtra("isTransfer", false)
                        intent.putExtra("shareLink", isFromDeepLink)
                        startActivity(intent)
                        finish()
                    } else {
                        Log.e("Login", "step 3")
                        val intent = Intent(this@SplashActivity, HomeNewActivity::class.java)
                        SharedPreferenceManager.isLogin(true)
                        intent.putExtra("isFromLogin", true)
                        startActivity(intent)
                        finish()
                    }
                }
            } else {
                // An empty or null device list stops the fetching indicator and shows
                // NO_DEVICE_FOUND, leaving the user on the login form.
                UtilsJva.HideProgressBarFetching()
                showToast(resources.getString(R.string.NO_DEVICE_FOUND))
            }
        })
    }

    /**
     * Checks run in a fixed order: email non-empty, then email format, then password non-empty.
     * The first failure puts its error on that field and stops. For example, a well-formed email
     * with an empty password clears the email error, shows TXT_PASSWORD_HINT on the password
     * field, leaves isValid false and sends no request.
     */
    private fun checkVilidity() {
        if (!Utils.isValidString(input_email.text.toString())) {
            isValid = false
            input_email.error = getString(R.string.validemailmsg)
        } else {
            if (!Utils.isValidMail(input_email.text.toString())) {
                isValid = false
                input_email.error = getString(R.string.validemailmsg)
            } else {
                isValid = true
                input_email.error = null

                if (!Utils.isValidString(input_passowrd.text.toString())) {
                    isValid = false
                    input_passowrd.error = getString(R.string.TXT_PASSWORD_HINT)
                } else {
                    isValid = true
                    input_passowrd.error = null

                    btn_submit.alpha = 1f
                    if (isValid) {
                        btn_submit.alpha = 1f
                        // The keyboard is hidden before the request starts, so the form is no
                        // longer being edited while the login request runs.
                        UtilsJva.hideKeyboard(this@SplashActivity)
                        proceesLogin()
                    }
                }
            }
        }
    }

    /**
     * Sends the raw field text. The outcome arrives later through the userResults observer, or
     * through onError on failure.
     */
    private fun proceesLogin() {
        viewmodelLogin.login(input_email.text.toString(), input_passowrd.text.toString())
    }

    /**
     * getIntentData must run before checkisLoggedin, because the isFromLoacal observer registered
     * there reads page_type, userId, thred, isGroup and rideId when it routes.
     */
    private fun authSucess() {
        getIntentData()
        checkisLoggedin()
    }

    /**
     * Uses the no-argument canAuthenticate(). BIOMETRIC_SUCCESS opens the prompt. No enrolment, no
     * hardware and unavailable hardware skip authentication and continue to getReffralCode. Any
     * other return value matches no branch, so nothing continues from here.
     */
    fun biometricAuth() {
        // The main executor delivers the prompt callbacks on the UI thread, where they show
        // dialogs and start activities.
        val executor = ContextCompat.getMainExecutor(this)
        val biometricManager = BiometricManager.from(this)

        when (biometricManager.canAuthenticate()) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                Log.e("biometric", "BIOMETRIC_SUCCESS")
                authUser(executor)
            }
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                Log.e("biometric", "BIOMETRIC_ERROR_NONE_ENROLLED  " + getString(R.string.error_msg_biometric_not_setup))
                getReffralCode()
            }
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                getReffralCode()
                Log.e("biometric", "BIOMETRIC_ERROR_NO_HARDWARE  " + getString(R.string.error_msg_no_biometric_hardware))
            }
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                Log.e("biometric", "BIOMETRIC_ERROR_HW_UNAVAILABLE  " + getString(R.string.error_msg_biometric_hw_unavailable))
                getReffralCode()
            }
        }
    }

    /**
     * setDeviceCredentialAllowed(true) lets the device PIN, pattern or password stand in for a
     * biometric. setConfirmationRequired(true) asks for an explicit confirmation after a passive
     * biometric match. Each outcome is mapped to a dialog or to getReffralCode in the callback
     * below.
     */
    fun authUser(executor: Executor) {
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.auth_title))
                .setSubtitle(getString(R.string.auth_subtitle))
                .setDescription(getString(R.string.BIOMETRIC_AUTH_ALERT_MSG, getString(R.string.app_name)))
                .setDeviceCredentialAllowed(true)
                .setConfirmationRequired(true).build()

        val biometricPrompt = BiometricPrompt(this@SplashActivity,
                executor, object : BiometricPrompt.AuthenticationCallback() {

            // Every error is logged first. Only the listed codes lead to further action; any other
            // error code leaves the user on the splash screen with no dialog.
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                Log.e("biometric", "" + errorCode + errString)
                when (errorCode) {
                    // With no device credential set up, the user continues without authentication,
                    // the same as when biometrics are unavailable.
                    BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL -> {
                        Log.e("biometric", "ERROR_NO_DEVICE_CREDENTIAL " + errString)
                        getReffralCode()
                    }
                    BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_TIMEOUT -> {
                        Log.e("biometric", "ERROR_USER_CANCELED " + errString)
                        // The isFinishing check prevents a dialog from being attached to an
                        // activity whose window is going away.
                        if (!this@SplashActivity.isFinishing()) {
                            // The user cancelled or the prompt timed out. A dialog with
                            // BTN_AUTHENTICATE and LOG_OUT_TITLE labels is shown, and
                            // AuthErrorRetryDialogButton is passed as the positive-button handler.
                            AuthErrorRetryDialogButton(this@SplashActivity).let { button ->
                                val context = this@SplashActivity
                                val title = context.getResources().getString(R.string.BIOMETRIC_AUTH_FAIL_ALERT_TITLE)
                                val msg = context.getResources().getString(R.string.BIOMETRIC_AUTH_ALERT_MSG, getString(R.string.app_name))
                                val positiveBtn = context.getResources().getString(R.string.BTN_AUTHENTICATE)
                                val negativeBtn = context.getResources().getString(R.string.LOG_OUT_TITLE)
                                val positiveBtnInterface = button
                                CommonAlertDialog(context, title, msg, positiveBtn, negativeBtn, positiveBtnInterface)
                            }
                        }
                    }

                    // Both the temporary and the permanent lockout show the auth_toomanyattempt
                    // message with a single OK label, handled by AuthErrorExitDialogButton.
                    BiometricPrompt.ERROR_LOCKOUT, BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                        Log.e("biometric", "ERROR_LOCKOUT " + errString)
                        if (!this@SplashActivity.isFinishing()) {
                            AuthErrorExitDialogButton(this@SplashActivity).let { button ->
                                val context = this@SplashActivity
                                val title = context.getResources().getString(R.string.BIOMETRIC_AUTH_FAIL_ALERT_TITLE)
                                val msg = context.getResources().getString(R.string.auth_toomanyattempt)
                                val positiveBtn = context.getResources().getString(R.string.BTN_OK)
                                val negativeBtn = ""
                                val positiveBtnInterface = button
                                CommonAlertDialog(context, title, msg, positiveBtn, negativeBtn, positiveBtnInterface)
                            }
                        }
                    }

                    // ERROR_CANCELED arrives when the system, not the user, cancels the prompt. It
                    // shows the same texts as the user-cancel case, but with
                    // AuthErrorLocaleDialogButton as the handler.
                    BiometricPrompt.ERROR_CANCELED -> {
                        Log.e("biometric", "ERROR_CANCELED " + errString)
                        if (!this@SplashActivity.isFinishing()) {
                            AuthErrorLocaleDialogButton(this@SplashActivity).let { button ->
                                val context = this@SplashActivity
                                val title = context.getResources().getString(R.string.BIOMETRIC_AUTH_FAIL_ALERT_TITLE)
                                val msg = getString(R.string.BIOMETRIC_AUTH_ALERT_MSG, getString(R.string.app_name))
                                val positiveBtn = context.getResources().getString(R.string.BTN_AUTHENTICATE)
                                val negativeBtn = context.getResources().getString(R.string.LOG_OUT_TITLE)
                                val positiveBtnInterface = button
                                CommonAlertDialog(context, title, msg, positiveBtn, negativeBtn, positiveBtnInterface)
                            }
                        }
                    }
                }
            }

            // Success continues exactly like the paths that skip authentication: getReffralCode,
            // then authSucess and the session check.
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                getReffralCode()
                Log.e("biometric", "Suceess  ")
                Log.e("in", "-->Suceess")
            }

            // Called for a single unrecognised attempt while the prompt stays open. It only shows
            // a short toast and does not end the flow.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                Toast.makeText(applicationContext, this@SplashActivity.getString(R.string.BIOMETRIC_AUTH_FAIL_ALERT_TITLE), Toast.LENGTH_SHORT).show()
            }
        })

        biometricPrompt.authenticate(promptInfo)
    }


    private fun setTime() {
        var d = Utils.convertTimeFromStrinTOStringg(1577686868)
        Log.e("TIME", "$d>>>>>>>>>>>>>>><<<<<<<<<")
    }

    /**
     * Reads the isTheme extra, which defaults to false. Only true triggers authSucess from
     * onCreate.
     */
    private fun getDataFromLAng() {
        if (intent != null) {
            if (intent.getBooleanExtra("isTheme", false))
                authSucess()
        }
    }

    /**
     * Copies five known extras into fields with toString; all other keys are only logged. For
     * example, extras notificationType="CHAT", isGroup="1" and thread="t1" give page_type "CHAT",
     * isGroup "1" and thred "t1". A null extra value becomes the text "null".
     */
    private fun getIntentData() {
        if (intent.extras != null) {
            Log.d("Splash: ", intent.extras!!.keySet().toString())

            for (key in intent.extras!!.keySet()) {
                val value = intent.extras!![key]
                Log.d("Splash: ", "Key: $key Value: $value")

                if (key.equals("notificationType")) {
                    page_type = value.toString()
                }

                if (key.equals("userId")) {
                    userId = value.toString()
                }

                if (key.equals("thread")) {
                    thred = value.toString()
                }

                if (key.equals("isGroup")) {
                    isGroup = value.toString()
                }

                if (key.equals("rideId")) {
                    rideId = value.toString()
                }
            }
        }
    }

    /**
     * For a stored session it requests the FCM token, user data and custom device models, then
     * reacts to userInfo. For a logged-out user it only sets the language. In both cases it
     * registers the device-list and isFromLoacal observers below, removing earlier ones first so
     * that repeated calls from retry or from authSucess leave one handler each.
     */
    fun checkisLoggedin() {
        if (SharedPreferenceManager.isLogedin()!!) {
            getToken()
            viewmodel.getUserData()
            viewmodel.getCustomDeviceModelsSplash()
            viewmodel.userInfo.removeObservers(this@SplashActivity)
            viewmodel.userInfo.observe(this@SplashActivity, Observer {
                if (it != null) {
                    // A deleted account ends the session. The locale is set from APPID, all
                    // notifications are cancelled, the language is saved, both Retrofit holders
                    // are emptied, logoutfun runs, and the unautorised toast is shown.
                    if (it.result?.deletedUser == true) {
                        if (APPID == "1612778115") {
                            LocaleManager.setNewLocale(MotwiApplication.getInstance(), "es")

                            val notificationManager = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                            notificationManager.cancelAll()

                            SharedPreferenceManager.write("language", "spanish")
                        } else {
                            LocaleManager.setNewLocale(MotwiApplication.getInstance(), "en")

                            val notificationManager = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                            notificationManager.cancelAll()

                            SharedPreferenceManager.write("language", "english")
                        }
                        ApiUtils.makeRetroFitEmpty()
                        ApiLogin.makeRetroFitEmpty()
                        logoutfun()
                        showToast(applicationContext.getResources().getString(R.string.unautorised))
                    } else if (it?.status == 401 || it?.status == 400 || it?.status == 403) {
                        if (APPID == "1612778115") {
                            LocaleManager.setNewLocale(MotwiApplication.getInstance(), "es")

                            val notificationManager = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                            notificationManager.cancelAll()

                            SharedPreferenceManager.write("language", "spanish")
                        } else {
                            LocaleManager.setNewLocale(MotwiApplication.getInstance(), "en")

                            val notificationManager = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                            notificationManager.cancelAll()

                            SharedPreferenceManager.write("language", "english")
                        }
                        ApiUtils.makeRetroFitEmpty()
                        ApiLogin.makeRetroFitEmpty()
                        logoutfun()
                        if (it.result?.deviceActivated != false)
                            showToast(applicationContext.getResources().getString(R.string.unautorised))
                    } else {

                        // A valid user marks the global ISUSERDATALOADED flag, refreshes the
                        // Intercom attributes, and calls viewmodel.getData. The isFromLoacal
                        // observer below waits for the result of that call.
                        ISUSERDATALOADED = true

                        //intercome
                        val userAttributes = UserAttributes.Builder().withName(it.result.fname)
                                .withEmail(it.result.adminUser.email).withCustomAttribute("user_id", it.result.id)
                                .withCustomAttribute("distributor_id", DISTRIBUTORID)
                                .withCustomAttribute("source", "android")
                                .build()
                        Intercom.client().updateUser(userAttributes)

                        viewmodel.getData()
                    }
                } else {
                    // A null userInfo value is treated like an unauthorised response: the locale
                    // is reset, notifications are cleared, the session is logged out and the toast
                    // is shown.
                    if (APPID == "1612778115") {
                        LocaleManager.setNewLocale(MotwiApplication.getInstance(), "es")

                        val notificationManager = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                        notificationManager.cancelAll()

                        SharedPreferenceManager.write("language", "spanish")
                    } else {
                        LocaleManager.setNewLocale(MotwiApplication.getInstance(), "en")

                        val notificationManager = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                        notificationManager.cancelAll()

                        SharedPreferenceManager.write("language", "english")
                    }
                    ApiUtils.makeRetroFitEmpty()
                    ApiLogin.makeRetroFitEmpty()
                    logoutfun()
                    showToast(applicationContext.getResources().getString(R.string.unautorised))
                }
            })
        } else {
            // Resources.getSystem() reports the device configuration rather than this app's
            // overridden locale, so the check sees the phone's own language. A device language of
            // "es" saves spanish, and any other language saves english, unless APPID forces
            // spanish.
            var current: Locale = Resources.getSystem().getConfiguration().getLocales().get(0)
            var loval = current.getLanguage()

            if (APPID == "1612778115") {
                LocaleManager.setNewLocale(MotwiApplication.getInstance(), "es")

                val notificationManager = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancelAll()

                SharedPreferenceManager.write("language", "spanish")
            } else {
                if (loval.equals("es")) {
                    SharedPreferenceManager.write("language", "spanish")
                    LocaleManager.setNewLocale(applicationContext, "es")
                } else {
                    SharedPreferenceManager.write("language", "english")
                    LocaleManager.setNewLocale(applicationContext, "en")
                }
            }

            Log.d("notLogdIn", " " + loval)
        }

        viewmodel.assignedDeviceslist.removeObservers(this@SplashActivity)
        // A null or empty device list opens home in a fresh task, after forcing spanish when APPID
        // matches. A non-empty list waits 110 ms, stores the owner label for the first device and
        // then runs CheckLoggedInRunnable.
        viewmodel.assignedDeviceslist.observe(this@SplashActivity, Observer {
            Log.d("isEmpty", "notEmpty")
            if (it == null || it.isNullOrEmpty()) {

                if (APPID == "1612778115") {
                    LocaleManager.setNewLocale(MotwiApplication.getInstance(), "es")

                    val notificationManager = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.cancelAll()

                    SharedPreferenceManager.write("language", "spanish")
                }
                val intent = Intent(this@SplashActivity, HomeNewActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                finish()
            } else {
                Handler().postDelayed({
                    try {
                        // The owner label is written only when the first device is not owned by
                        // this user. If the owner's country phone code is non-empty, the label is
                        // phonecode-contact (first last); for example, phone code "39", contact
                        // "5550100", first name "A" and last name "B" give "39-5550100 (A B)".
                        if (!it.get(0).isOwner) {
                            if (it.get(0).ownerContactCountry.countryId.phonecode != "") {
                                SharedPreferenceManager.write("vehicleModelName", "${it.get(0).device?.vehicleModel?.modelDetails?.make?.name} ${it.get(0).device?.vehicleModel?.modelDetails?.modelName}")
                                if (it.get(0).ownerContactCountry.countryId.phonecode != "")
                                    SharedPreferenceManager.write("ownerName", "${it.get(0).ownerContactCountry.countryId.phonecode + "-" + it.get(0).ownerContactCountry.contact + " (" + it.get(0).ownerFirstName + " " + it.get(0).ownerLastName + ")"}")
                                else if (it.get(0).ownerContactCountry.isoCode != "")
                                    SharedPreferenceManager.write("ownerName", "${it.get(0).ownerContactCountry.isoCode + "-" + it.get(0).ownerContactCountry.contact + " (" + it.get(0).ownerFirstName + " " + it.get(0).ownerLastName + ")"}")
                                else
                                    SharedPreferenceManager.write("ownerName", "${it.get(0).ownerContactCountry.countryId.phonecode + "-" + it.get(0).ownerContactCountry.contact + " (" + it.get(0).ownerFirstName + " " + it.get(0).ownerLastName + ")"}")
                                SharedPreferenceManager.write("ownerName", "${it.get(0).ownerContactCountry.countryId.phonecode + "-" + it.get(0).ownerContactCountry.contact + " (" + it.get(0).ownerFirstName + " " + it.get(0).ownerLastName + ")"}")
                            } else if (it.get(0).ownerContactCountry.isoCode != "") {
                                SharedPreferenceManager.write("vehicleModelName", "${it.get(0).device?.vehicleModel?.modelDetails?.make?.name} ${it.get(0).device?.vehicleModel?.modelDetails?.modelName}")
                                if (it.get(0).ownerContactCountry.countryId.phonecode != "")
                                    SharedPreferenceManager.write("ownerName", "${it.get(0).ownerContactCountry.countryId.phonecode + "-" + it.get(0).ownerContactCountry.contact + " (" + it.get(0).ownerFirstName + " " + it.get(0).ownerLastName + ")"}")
                                else if (it.get(0).ownerContactCountry.isoCode != "")
                                    SharedPreferenceManager.write("ownerName", "${it.get(0).ownerContactCountry.isoCode + "-" + it.get(0).ownerContactCountry.contact + " (" + it.get(0).ownerFirstName + " " + it.get(0).ownerLastName + ")"}")
                                else
                                    SharedPreferenceManager.write("ownerName", "${it.get(0).ownerContactCountry.countryId.phonecode + "-" + it.get(0).ownerContactCountry.contact + " (" + it.get(0).ownerFirstName + " " + it.get(0).ownerLastName + ")"}")
                            } else if (it.get(0).ownerEmail != "") {
                                SharedPreferenceManager.write("vehicleModelName", "${it.get(0).device?.vehicleModel?.modelDetails?.make?.name} ${it.get(0).device?.vehicleModel?.modelDetails?.modelName}")
                                SharedPreferenceManager.write("ownerName", "${it.get(0).ownerEmail + " (" + it.get(0).ownerFirstName + " " + it.get(0).ownerLastName + ")"}")
                            } else {
                                SharedPreferenceManager.write("vehicleModelName", "")
                                SharedPreferenceManager.write("ownerName", "")
                            }
                        } else {
                            SharedPreferenceManager.write("vehicleModelName", "")
                            SharedPreferenceManager.write("ownerName", "")
                        }

                    } catch (e: Exception) {
                        // Any exception while reading the nested owner and device fields, such as
                        // a null nested object, clears both keys, so stale values from an earlier
                        // device are not kept.
                        SharedPreferenceManager.write("vehicleModelName", "")
                        SharedPreferenceManager.write("ownerName", "")
                    }
                    // The runnable is run synchronously on the main thread after the preference
                    // writes, so it sees the updated vehicleModelName and ownerName.
                    CheckLoggedInRunnable(this@SplashActivity).run()
                }, 110)
            }
        })

        // Routing waits for isFromLoacal to become true. The flag ISUSERDATALOADED is cleared
        // first, then after 110 ms the screen is chosen from page_type, which getIntentData filled
        // earlier. A false or null value does nothing.
        viewmodel.isFromLoacal.removeObservers(this)
        viewmodel.isFromLoacal.observe(this, Observer{
            if (it == true) {
                ISUSERDATALOADED = false

                Handler().postDelayed({
                    // An empty page_type, meaning no notification extra, opens home with the
                    // task-clearing flags. The notification branches below start their screen
                    // without those flags and then finish this activity.
                    if (page_type == "")
                    {
                        var intent = Intent(this@SplashActivity, HomeNewActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    }
                    else {
                        when (page_type) {
                            "FRIEND_REQUEST_ACCEPT" -> {
                                startActivity(Intent(applicationContext, FriendsActivity::class.java))
                                finish()
                            }

                            "ENABLE_AUTOMATIC_SUBSCRIPTION" -> {
                                startActivity(Intent(applicationContext, MAnageSubscriptionListActivity::class.java))
                                finish()
                            }

                            "FRIEND_REQUEST_CONFIRM" -> {
                                startActivity(Intent(applicationContext, FriendsActivity::class.java))
                                finish()
                            }

                            "SUBSCRIPTION_RENEW" -> {
                                startActivity(Intent(applicationContext, MAnageSubscriptionListActivity::class.java))
                                finish()
                            }

                            "SUBSCRIPTION_CANCEL" -> {
                                startActivity(Intent(applicationContext, MAnageSubscriptionListActivity::class.java))
                                finish()
                            }

                            "SUBSCRIPTION_EXPIRE_SOON" -> {
                                startActivity(Intent(applicationContext, MAnageSubscriptionListActivity::class.java))
                                finish()
                            }

                            "SUBSCRIPTION_PAYMENT_FAILED" -> {
                                startActivity(Intent(applicationContext, MAnageSubscriptionListActivity::class.java))
                                finish()
                            }

                            // NOTIFICATION
                            "MOVING_DETECTED" -> {
                                startActivity(Intent(applicationContext, VehicleAlertActivity::class.java))
                                finish()
                            }

                            "VIBRATION_DETECTED" -> {
                                startActivity(Intent(applicationContext, VehicleAlertActivity::class.java))
                                finish()
                            }

                            "LIVE_TO_OTHERS_ON" -> {
                                val intent = Intent(applicationContext, VehicleAlertActivity::class.java)
                                intent.putExtra("isFromNotification", true)
                                startActivity(intent)
                                finish()
                            }

                            "LIVE_TO_OTHERS_OFF" -> {
                                val intent = Intent(applicationContext, VehicleAlertActivity::class.java)
                                intent.putExtra("isFromNotification", true)
                                startActivity(intent)
                                finish()
                            }

                            // NEW RIDE NOTIFICATION
                            "NEW_RIDE" -> {
                                val intent = Intent(this@SplashActivity, NewMenu2Activity::class.java)
                                intent.putExtra("rideId", rideId)
                                intent.putExtra("type", 102)
                                startActivity(intent)
                                finish()
                            }

                            // TRACKER DEVICE TRANSFER
                            "ADD_NEW_DEVICE" -> {
                                val intent = Intent(applicationContext, NewMenu2Activity::class.java)
                                intent.putExtra("type", 104)
                                startActivity(intent)
                                finish()
                            }
                            "DEVICE_TRANSFER_IN_REQUEST" -> {
                                val intent = Intent(applicationContext, NewMenu2Activity::class.java)
                                intent.putExtra("type", 104)
                                startActivity(intent)
                                finish()
                            }
                            "DEVICE_TRANSFER_IN_ACCEPTED" -> {
                                val intent = Intent(applicationContext, NewMenu2Activity::class.java)
                                intent.putExtra("type", 104)
                                startActivity(intent)
                                finish()
                            }
                            "DEVICE_TRANSFER_OUT_REQUEST" -> {
                                val intent = Intent(applicationContext, NewMenu2Activity::class.java)
                                intent.putExtra("type", 104)
                                startActivity(intent)
                                finish()
                            }
                            "DEVICE_TRANSFER_OUT_CANCELLED" -> {
                                val intent = Intent(applicationContext, NewMenu2Activity::class.java)
                                intent.putExtra("type", 104)
                                startActivity(intent)
                                finish()
                            }
                            "DEVICE_TRANSFER_OUT_ACCEPTED" -> {
                                val intent = Intent(applicationContext, NewMenu2Activity::class.java)
                                intent.putExtra("type", 104)
                                startActivity(intent)
                                finish()
                            }
                            "DEVICE_TRANSFER_OUT_REJECTED" -> {
                                val intent = Intent(applicationContext, NewMenu2Activity::class.java)
                                intent.putExtra("type", 104)
                                startActivity(intent)
                                finish()
                            }
                            "DEVICE_TRANSFERED" -> {
                                val intent = Intent(applicationContext, NewMenu2Activity::class.java)
                                intent.putExtra("type", 104)
                                startActivity(intent)
                                finish()
                            }
                            "DEVICE_TRANSFER_OUT_COULD_NOT_CANCELLED" -> {
                                val intent = Intent(applicationContext, NewMenu2Activity::class.java)
                                intent.putExtra("type", 104)
                                startActivity(intent)
                                finish()
                            }
                            "DEVICE_TRANSFER_RECIVER" -> {
                                val intent = Intent(applicationContext, NewMenu2Activity::class.java)
                                intent.putExtra("type", 104)
                                startActivity(intent)
                                finish()
                            }

                            // CHAT
                            "CHAT" -> {
                                // Only an isGroup value of exactly "1" opens the group chat, and
                                // only that path sets the thread id. The user id is converted with
                                // toLong when non-empty, which throws NumberFormatException for
                                // non-numeric text.
                                if (isGroup.equals("1")) {
                                    val i = Intent(applicationContext, ActivityPrivateChatGroup::class.java)
                                    val firebaseNotificationModel = ChatMessage()
                                    val chatUser = ChatUser()
                                    if (userId != "")
                                        chatUser.id = userId.toLong()
                                    firebaseNotificationModel.threadDocId = thred
                                    firebaseNotificationModel.chatUser = chatUser
                                    i.putExtra("fcm_msg_model", firebaseNotificationModel as Serializable)
                                    startActivity(i)
                                    finish()
                                } else {
                                    val i = Intent(applicationContext, ActivityPrivateChat::class.java)
                                    val firebaseNotificationModel = ChatMessage()
                                    val chatUser = ChatUser()
                                    if (userId != "")
                                        chatUser.id = userId.toLong()
                                    firebaseNotificationModel.chatUser = chatUser
                                    i.putExtra("fcm_msg_model", firebaseNotificationModel as Serializable)
                                    startActivity(i)
                                    finish()
                                }
                            }

                            "MOMENT_LIKE" -> {
                                startActivity(Intent(applicationContext, UsersMommentsActivity::class.java))
                                finish()
                            }

                            // DEVICE SUBSCRIPTION
                            "PAYMENT_METHOD_ADDED" -> {
                                val intent = Intent(applicationContext, ActivityPaymentCardJva::class.java)
                                intent.putExtra("isFromNotification", true)
                                startActivity(intent)
                                finish()
                            }
                            else -> {
                                val intent = Intent(applicationContext, VehicleAlertActivity::class.java)
                                intent.putExtra("isFromNotification", true)
                                startActivity(intent)
                                finish()
                            }
                        }
                    }
                }, 110)
            }
        })
    }

    /**
     * Fetches the instance id asynchronously. On failure it only logs and stops. A null token
     * reaches sendToken as the text "null", because of toString.
     */
    private fun getToken() {
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w("FcmToken", "getInstanceId failed", task.exception)
                return@OnCompleteListener
            }

            val token = task.result?.token

            sendToken(token.toString())
            Log.d("FcmToken", token.toString())
        })
    }

    /**
     * Sends nothing without a network connection; in that case fcmFlagUpdate is set to false. It
     * also sends nothing without a stored usersid. Otherwise it posts the token with the stored
     * registration id if there is one, the language code, the platform, the distributor and the
     * user id.
     */
    private fun sendToken(fcmToken2: String) {
        if (Utils.isNetworkConnected(application)) {
            if (SharedPreferenceManager.read("usersid", "") != "" && SharedPreferenceManager.read("usersid", "") != null) {
                var fcmId = FcmSharedPreferenceManager.read("fcmId", "").toString()
                var userId = SharedPreferenceManager.read("usersid", "").toString()

                var requestObject = JsonObject()
                var userObject = JsonObject()

                // The stored fcmId and usersid are converted with toInt, which throws for
                // non-numeric text. An empty fcmId omits "id", so the request carries no existing
                // registration id.
                if (fcmId != "")
                    requestObject.addProperty("id", fcmId.toInt())

                // The language is mapped to the code sent to the server. For example, a stored
                // "italian" with fcmId "12" and usersid "34" gives
                // {"id":12,"language":"it","type":"Android",...,"user":{"id":34}}. An empty value
                // gives "en", and any unknown value gives "es".
                var ln = SharedPreferenceManager.read("language", "")
                if (ln == "" || ln == null) {
                    requestObject.addProperty("language", "en")
                } else {
                    if (ln.equals("english"))
                        requestObject.addProperty("language", "en")
                    else if (ln.equals("italian"))
                        requestObject.addProperty("language", "it")
                    else
                        requestObject.addProperty("language", "es")
                }
                requestObject.addProperty("type", "Android")
                requestObject.addProperty("distributorId", DISTRIBUTORID)
                requestObject.addProperty("fcmToken", fcmToken2)

                userObject.addProperty("id", userId.toInt())
                requestObject.add("user", userObject)

                Log.d("requestObject", requestObject.toString())

                ApiUtils.getInstance().postFcmToken(requestObject).enqueue(object : Callback<FcmModel> {
                    override fun onResponse(call: Call<FcmModel>, response: Response<FcmModel>) {
                        Log.e("Response  : ", "" + response.body())
                        if (response.body() != null) {
                            try {
                                var jsonobj = response.body()!!
                                // Status 1 saves the returned registration id in both preference
                                // stores and sets fcmFlagUpdate to true. Statuses 401 and 400
                                // reset the locale and log out. Any other status only prints the
                                // message.
                                if (jsonobj.status == 1) {
                                    SharedPreferenceManager.write("fcmId", jsonobj.result.id)
                                    FcmSharedPreferenceManager.write("fcmId", jsonobj.result.id)
                                    Log.e("FCMID", FcmSharedPreferenceManager.read("fcmId", "").toString())
                                    FcmSharedPreferenceManager.write("fcmFlagUpdate", true)

                                    var msg = jsonobj?.message
                                    print(msg)
                                } else if (jsonobj?.status == 401 || jsonobj?.status == 400) {
                                    if (APPID == "1612778115") {
                                        LocaleManager.setNewLocale(MotwiApplication.getInstance(), "es")

                                        val notificationManager = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                                        notificationManager.cancelAll()

                                        SharedPreferenceManager.write("language", "spanish")
                                    } else {
                                        LocaleManager.setNewLocale(MotwiApplication.getInstance(), "en")

                                        val notificationManager = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                                        notificationManager.cancelAll()

                                        SharedPreferenceManager.write("language", "english")
                                    }
                                    ApiUtils.makeRetroFitEmpty()
                                    ApiLogin.makeRetroFitEmpty()
                                    logoutfun()

                                } else {
                                    var msg = jsonobj?.message
                                    print(msg)
                                }
                            } catch (e: Exception) {

                                e.printStackTrace()
                                print(e.toString())
                            }
                        } else {
                            Log.d("FCM", "response not recieved")
                            UtilsJva.HideProgressBar()
                            tapToRetry.visibility = View.VISIBLE
                        }
                    }

                    override fun onFailure(call: Call<FcmModel>, t: Throwable) {
                        Log.e("FCM", t.message.toString())
                    }
                })
            } else {
                Log.d("FCM", "user id not available")
            }
        } else {
            FcmSharedPreferenceManager.write("fcmFlagUpdate", false)
        }
    }

    /**
     * Runs getToken only on the first call for this activity instance. Later calls from either
     * link callback are ignored.
     */
    private fun generateToken() {
        if (!isLilnkLoad) {
            isLilnkLoad = true
            getToken()
        }
    }

    /**
     * Resolves any pending dynamic link from the launch intent. The success listener is bound to
     * this activity, so it is removed when the activity stops. Every success and failure path
     * calls authSucess, so the session check runs once the link lookup completes.
     */
    private fun getReffralCode() {
        var deepLink = FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
        deepLink.addOnSuccessListener(this@SplashActivity, OnSuccessListener<PendingDynamicLinkData> { data ->
            generateToken()
            println("DATA-$data")
            Log.e("in", "deeplink Sucess")
            if (data != null) {
                var deepLink = data?.link
                Log.e("deepLink", deepLink.toString())
                // getBooleanQueryParameter is false when the parameter is missing or equals
                // "false" or "0", so a link with invite_code=0 is treated as having no invite
                // code.
                if (deepLink != null && deepLink.getBooleanQueryParameter("invitedby", false)) {
                    referrerUid = deepLink.getQueryParameter("invitedby")
                    Log.e("referrerUid", "$referrerUid<<")
                }
                if (deepLink != null && deepLink.getBooleanQueryParameter("invite_code", false)) {
                    // isFromDeepLink and invite_code are set before authSucess, so the device-list
                    // observer can open the transfer screen after a later login.
                    isFromDeepLink = true
                    invite_code = deepLink.getQueryParameter("invite_code").toString()
                    authSucess()
                    Log.e("invite_code", "gotSharelink<<")
                } else {
                    authSucess()
                }
                Log.e("in", "Sucess")
            } else {
                authSucess()
            }

        })
                .addOnFailureListener(OnFailureListener { e ->
                    Log.e("link Faild", e.message.toString())
                    generateToken()
                    authSucess()
                })
    }

    /**
     * Shows the loading indicator and hides both retry views whenever a view-model request starts.
     */
    override fun onStartCall() {
        progressBar.visibility = View.VISIBLE
        txt_loading.visibility = View.VISIBLE
        tapToRetry.visibility = View.GONE
        txt_taptoretry.visibility = View.GONE
    }

    /**
     * Only the "cancelDeleteRequest" success is handled. Clearing isDeleted lets the device-list
     * observer navigate again. An activated device repeats the normal login steps of identifying
     * the user to Intercom and loading devices. Without an activated device, an error dialog is
     * shown whose close handler does nothing.
     */
    override fun onSuccess(type: String, strResponse: String) {
        if (type.equals("cancelDeleteRequest")) {
            isDeleted = false
            loginUserData?.let {
                if (it.deviceActivated) { // get device
                    //intercome
                    val intercomRegistration = Registration.create().withUserId(it.id)
                    intercomRegistration.withEmail(it.adminUser.email)
                    Intercom.client().registerIdentifiedUser(intercomRegistration)
                    Log.d("Intercom", "saved")

                    viewmodelLogin.getCustomDeviceModels()
                    viewmodelLogin.loaddeviceList()

                    val userAttributes = UserAttributes.Builder()
                            .withName(it?.fname)
                            .withEmail(it.adminUser.email).withCustomAttribute("user_id", it?.id)
                            .withCustomAttribute("distributor_id", DISTRIBUTORID)
                            .withCustomAttribute("source", "android")
                            .build()
                    Intercom.client().updateUser(userAttributes)
                } else
                    Information_Dialog(this@SplashActivity, resources.getString(R.string.ERROR_TITLE), getString(R.string.ERROR_ACTIVE_DEVICE), object : OnDialogClose {
                        override fun onClose() {

                        }
                    })
            }
        }
    }

    /**
     * Any failed view-model request hides the loading views, shows tap-to-retry and puts the error
     * message in a snackbar on the root view.
     */
    override fun onError(type: String, message: String) {
        progressBar.visibility = View.GONE
        txt_loading.visibility = View.GONE
        tapToRetry.visibility = View.VISIBLE

        Utils.showSnackbar(binding.root, message)
    }

    /**
     * Reacts only to results with REQUEST_CODE_UPDATE, showing a toast for success, cancellation
     * or a failed in-app update. super is always called, so results with other request codes are
     * still passed on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_UPDATE) {
            if (resultCode == Activity.RESULT_OK) {
                Toast.makeText(baseContext, R.string.toast_updated, Toast.LENGTH_SHORT).show()
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(baseContext, R.string.toast_cancelled, Toast.LENGTH_SHORT).show()
            } else if (resultCode == ActivityResult.RESULT_IN_APP_UPDATE_FAILED) {
                Toast.makeText(baseContext, R.string.toast_failed, Toast.LENGTH_SHORT).show()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Only the DOWNLOADED state is handled: it shows a toast and calls notifyUser. Every other
     * install state is ignored.
     */
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showToast("download complete")
            notifyUser()
        }
    }


    /**
     * The request code compared in onActivityResult to recognise in-app update results.
     */
    companion object {
        private const val REQUEST_CODE_UPDATE = 17364
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
