/*
 * Collects a payment card's number, expiry, CVC, holder name and country, turns the card into a
 * Stripe token, and passes the token id to PaymentViewModel.addCard. The activity is handed to
 * PaymentFactory as its onApiCall listener, so onSuccess and onError receive the view model's
 * outcomes by tag ("addCard", "getCountry"). The country list comes from the view model's
 * getCountries LiveData, and the device's network country ISO preselects the matching entry. Every
 * text watcher re-runs the same six-part check that enables the save button, and isValidExpDate is
 * the shared flag that only the expiry watcher sets. The "fromConnection" extra switches the
 * screen between a bottom-sheet style and a full-screen style.
 */
package com.apps.motwi.ui.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.apps.motwi.R;
import com.apps.motwi.dialogs.Error_retryDialog;
import com.apps.motwi.dialogs.InvalidDataError;
import com.apps.motwi.factory.PaymentFactory;
import com.apps.motwi.loacalcaching.MotwiRommDatabase;
import com.apps.motwi.localization.MotwiApplication;
import com.apps.motwi.utility.FormattedNumberEditText;
import com.apps.motwi.utility.SharedPreferenceManager;
import com.apps.motwi.utility.Utils;
import com.apps.motwi.utility.UtilsJva;
import com.apps.motwi.utility.bottomsheet.BottomSheetUtil;
import com.apps.motwi.utility.bottomsheet.Country;
import com.apps.motwi.utility.bottomsheet.OnItemClicked;
import com.apps.motwi.utility.interfaces.OnDialogClose;
import com.apps.motwi.utility.interfaces.OnEditClose;
import com.apps.motwi.utility.interfaces.onApiCall;
import com.apps.motwi.viewmodel.PaymentViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.google.common.base.CharMatcher;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.Stripe;
import com.stripe.android.model.Address;
import com.stripe.android.model.CardParams;
import com.stripe.android.model.Token;
import com.sun.easysnackbar.EasySnackBar;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen or sheet-style card entry screen, closed with RESULT_OK after the view model reports
 * the "addCard" success.
 */
public class AddCardJvaActivity extends BaseActivity implements onApiCall {

    private RelativeLayout cardNumberLayout,cardHolderLayout,countryLayout,expDate,cardCVCLayout,rlImage;
    private RelativeLayout back_image,close_layout;
    private ImageView ivCard,ivArrow;
    /**
     * isDarkmode is boxed and can be null, so every theme branch checks it for null first.
     * isValidExpDate is written only by the expiry watcher and is one of the save-button
     * conditions.
     */
    private Boolean isDarkmode,isFromConnPlan=false,isValidExpDate = false;
    private FormattedNumberEditText edtCardNumber, edtExpDate;
    private EditText edtCVC, edtCardHolder;
    private TextView txtCountryName;
    /**
     * Network country ISO read in onCreate; the country observer compares it case-insensitively
     * with each country's ISO to preselect a row.
     */
    private String countryCodeValue;
    /**
     * ISO code sent as the card address country; set either by the picker or by the observer's
     * preselection, and still null if neither has run.
     */
    private String selectedCountryIso;
    private View view1;
    private ScrollView innerLAyout;
    private MaterialButton btnSave,btnCancel;
    private Stripe stripe;
    private PaymentViewModel viewModel;
    private TelephonyManager tm;
    private FrameLayout mainLayout;
    private TextView txtTitle,labelCardnum,labelExp,labelCVC,labelCardHolder,labelCardCountry;
    private ShapeableImageView imgBottomSheet;
    private LinearLayout titleBottomSheet,llButtons;
    private MaterialTextView txtBottomSheet;
    private ConstraintLayout layCordinate,topLayout;
    private String selectedPlan;
    /**
     * Backing list for the country picker, replaced in full by the observer. While it is empty, a
     * tap on the country row requests the data again instead of opening the sheet.
     */
    private ArrayList<Country> countryList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);

        // A missing extra gives false, which selects the full-screen layout below.
        isFromConnPlan = getIntent().getBooleanExtra("fromConnection",false);
        selectedPlan = getIntent().getStringExtra("selectedPlan");
        edtCardNumber = findViewById(com.app.mbpConnect.R.id.edtCardNumber);
        txtTitle = findViewById(com.app.mbpConnect.R.id.txtTitle);
        edtCVC = findViewById(com.app.mbpConnect.R.id.edtCVC);
        view1 = findViewById(com.app.mbpConnect.R.id.view1);

        txtCountryName = findViewById(com.app.mbpConnect.R.id.txtCountryName);
        labelCardCountry = findViewById(R.id.labelCardCountry);
        labelCVC = findViewById(R.id.labelCVC);
        labelCardHolder = findViewById(R.id.labelCardHolder);
        labelExp = findViewById(R.id.labelExp);
        labelCardnum = findViewById(R.id.labelCardnum);


        edtCardHolder = findViewById(com.app.mbpConnect.R.id.edtCardHolder);
        ivArrow = findViewById(com.app.mbpConnect.R.id.ivArraow);
        back_image = findViewById(com.app.mbpConnect.R.id.close_layout);
        cardNumberLayout = findViewById(com.app.mbpConnect.R.id.cardNumberLayout);
        cardHolderLayout = findViewById(com.app.mbpConnect.R.id.cardHolderLayout);
        rlImage = findViewById(R.id.rlImage);
        expDate = findViewById(com.app.mbpConnect.R.id.expDate);
        edtExpDate = findViewById(com.app.mbpConnect.R.id.edtExpDate);
        countryLayout = findViewById(com.app.mbpConnect.R.id.CountryLayout);
        cardCVCLayout = findViewById(com.app.mbpConnect.R.id.cardCVCLayout);
        innerLAyout = findViewById(com.app.mbpConnect.R.id.innerLAyout);
        btnSave = findViewById(com.app.mbpConnect.R.id.btnSave);
        ivCard = findViewById(R.id.ivCard);

        close_layout = findViewById(com.app.mbpConnect.R.id.close_layout);
        mainLayout = findViewById(com.app.mbpConnect.R.id.mainLayout);
        titleBottomSheet = findViewById(R.id.titleBottomSheet);
        txtBottomSheet = findViewById(R.id.txtBottomSheet);
        imgBottomSheet = findViewById(R.id.imgBottomSheet);
        layCordinate = findViewById(com.app.mbpConnect.R.id.layCordinate);
        topLayout = findViewById(com.app.mbpConnect.R.id.topLayout);
        llButtons = findViewById(R.id.llButtons);
        btnCancel = findViewById(com.app.mbpConnect.R.id.btnCancel);
        // Both the cancel button and the sheet's header image finish without setting a result.
        btnCancel.setOnClickListener(v -> {
            finish();
        });

        imgBottomSheet.setOnClickListener(v -> {
            finish();
        });
        isDarkmode = SharedPreferenceManager.INSTANCE.read("is_dark_mode_enable", true);

        // The theme is applied before the layout branch below, so in connection mode the sheet
        // drawables replace the plain background color that either theme method puts on
        // mainLayout.
        if(isDarkmode != null && isDarkmode){
            setDarkModeUI();
        } else {
            setLightModeUI();
        }

        // setMargins takes pixels, so the 120 top offset in connection mode is in raw pixels and
        // not dp.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        if(isFromConnPlan){
            params.setMargins(0, 120, 0, 0);
            mainLayout.setLayoutParams(params);

            if(isDarkmode!=null && isDarkmode){
                mainLayout.setBackground(getResources().getDrawable(R.drawable.bottomsheet_black));
            }else{
                mainLayout.setBackground(getResources().getDrawable(R.drawable.bottomsheet_white));
            }

            // Connection mode shows the sheet header row and hides the normal title and the close
            // button; the else branch does the reverse.
            titleBottomSheet.setVisibility(View.VISIBLE);
            txtTitle.setVisibility(View.GONE);
            close_layout.setVisibility(View.GONE);

        }else{
            params.setMargins(0, 0, 0, 0);
            mainLayout.setLayoutParams(params);
            titleBottomSheet.setVisibility(View.GONE);
            txtTitle.setVisibility(View.VISIBLE);
            close_layout.setVisibility(View.VISIBLE);
        }


        // The factory receives this activity as the onApiCall listener. ViewModelProviders.of
        // scopes the view model to this activity, so it survives configuration changes.
        PaymentFactory factory = new PaymentFactory(
                (Application) getApplicationContext(),this);
        viewModel = ViewModelProviders.of(this, factory).get(PaymentViewModel.class);
        stripe = new Stripe(
                getApplicationContext(),
                getString(R.string.stripe_test_key)
        );


        // This instance, built from the publishable key already held by PaymentConfiguration,
        // replaces the one above and is the one createCardToken uses.
        // PaymentConfiguration.getInstance needs the configuration to have been initialised before
        // this point.
        stripe = new Stripe(getApplicationContext(), PaymentConfiguration.getInstance(getApplicationContext()).getPublishableKey());
        // Re-initialises the Stripe configuration with the same publishable key it already
        // returned.
        PaymentConfiguration.init(
                this,
                PaymentConfiguration.getInstance(getApplicationContext()).getPublishableKey()
        );
        // Listeners are attached after the views are themed and before any text is set
        // programmatically.
        addEditextListener();
        // In a freshly created activity the list is always empty here, so the countries are
        // requested and the network ISO is read before the observer can need it.
        if (countryList.size() == 0) {
            viewModel.getCountryData();
            tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            countryCodeValue = tm.getNetworkCountryIso();
            Log.d("iso", countryCodeValue);
        }


        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Keeps digits only, e.g. "4242 4242 4242 4242" becomes "4242424242424242" before
                // it goes into CardParams.
                String cardNumber = edtCardNumber.getText().toString();
                CharMatcher matcher = CharMatcher.inRange('0', '9');
                String placerStringResult = matcher.retainFrom(cardNumber);
                String cardNumberr = placerStringResult;

                // The expiry is read as MM/YY: characters 0–1 give the month and 3–4 the year. For
                // example "07/27" gives month 7 and year 27 after parseInt. The save button is
                // enabled only when the text is five characters long, so these substrings have
                // enough input.
                String expDate = edtExpDate.getText().toString().substring(0, 2);
                if (expDate.substring(0, 1).toString().equals("0")) {
                    expDate.replace("0", "");
                }
                String expYear = edtExpDate.getText().toString().substring(3, 5);

                // The CVC is passed exactly as typed, and the two-digit year as entered.
                CardParams params = new CardParams(cardNumberr, Integer.parseInt(expDate), Integer.parseInt(expYear), edtCVC.getText().toString());
                // The country is the ISO code stored by the picker or the observer along with the
                // shown text.
                Address address = new Address(
                        null, selectedCountryIso, null, null,
                        null, null);
                params.setName(edtCardHolder.getText().toString());
                params.setAddress(address);
                // The brand is derived by the SDK from the digits; its display name is only
                // logged.
                Log.d("params", params.getBrand().getDisplayName());

                // The progress bar is shown before the asynchronous Stripe call, and both
                // callbacks hide it again.
                UtilsJva.ShowProgressBar(AddCardJvaActivity.this);
                stripe.createCardToken(params, new ApiResultCallback<Token>() {
                    @Override

                    public void onSuccess(@NonNull Token result) {
                        UtilsJva.HideProgressBar();
                        // Only the token id leaves this screen. The outcome of addCard returns
                        // through onSuccess or onError with the tag "addCard".
                        viewModel.addCard(result.getId());
                        Log.d("success-create card ", result.toString());

                    }

                    @Override
                    public void onError(@NonNull Exception e) {
                        UtilsJva.HideProgressBar();
                        // The dialog's close handler is empty, so the user stays on the form with
                        // the entered values to correct them.
                        new InvalidDataError(AddCardJvaActivity.this, 1,

                                getResources().getString(R.string.TXT_ADD_CARD_ERROR_MESSAGE), new OnEditClose() {
                            @Override
                            public void onClose(@NonNull String value, int type, @NonNull String extraString, @NonNull String phoneCode, @NonNull String iso) {

                            }
                        });
                    }
                });
            }
        });


        close_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // close_layout and back_image are looked up by the same id. This one view carries
                // the themed close drawable and triggers back navigation.
                onBackPressed();
            }
        });
        countryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no data yet, the tap only starts a new fetch. The picker opens on a later
                // tap, after the observer has filled the list.
                if(countryList.isEmpty()){
                    viewModel.getCountryData();
                }else{
                    new BottomSheetUtil(AddCardJvaActivity.this,getResources().getString(R.string.TXT_COUNTRY_SELECT),
                            countryList, new OnItemClicked<Country>() {
                        @Override
                        public void onClicked(Country value, int index) {
                            // The picked ISO is kept for the address. The row shows the flag emoji
                            // plus getNicename, while the automatic preselection shows getName.
                            selectedCountryIso = value.getIso();
                            String flag = value.getIso();
                            flag = Utils.INSTANCE.toFlagEmoji(flag);
                            Log.d("flag",flag.toString());
                            // Setting this text fires the country watcher, which re-runs the
                            // save-button check.
                            txtCountryName.setText(flag+" "+value.getNicename());

                        }
                    },0,true);

                }


            }
        });

        // Copies the delivered countries into countryList and preselects every entry whose ISO
        // matches the network ISO ignoring case. If several match, the last one wins. If none
        // match, the country text stays empty and the save button stays disabled. A null emission
        // leaves the current list untouched.
        viewModel.getCountries().observe(this, new Observer<List<Country>>() {
            @Override
            public void onChanged(List<Country> countries) {
                if (countries != null) {
                    countryList.clear();
                    countryList.addAll(countries);
                    for (int i = 0; i < countryList.size(); i++) {
                        if (countries.get(i).getIso().toString().toLowerCase().equals(countryCodeValue.toLowerCase())) {
                            String code = countries.get(i).getIso().toString();
                            selectedCountryIso = code;
                            String flag = countries.get(i).getIso();
                            flag = Utils.INSTANCE.toFlagEmoji(flag);
                            Log.d("flag",flag.toString());

                            txtCountryName.setText(flag+" "+countries.get(i).getName().toString());
                        }
                    }
                }
            }
        });
    }

    /**
     * Tints each non-null compound drawable with SRC_IN, which keeps the drawable's shape and
     * fills it with the given color. Both theme methods call it after replacing the end drawable,
     * so the new arrow is the one that gets tinted.
     */
    private  void setTextViewDrawableColor(TextView textView, int color) {
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (null != drawable) {
                drawable.setColorFilter(new PorterDuffColorFilter(getResources().getColor(color), PorterDuff.Mode.SRC_IN));
            }
        }
    }

    /**
     * Light palette: white backgrounds, grey bordered fields, and dark label and text colors. It
     * must run after all views are found in onCreate.
     */
    private void setLightModeUI() {
        mainLayout.setBackgroundColor(getResources().getColor(R.color.white));
        back_image.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.roundclose_light_mbp));
        view1.setBackgroundColor(getResources().getColor(R.color.bg_line_light));
        ivArrow.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.textLabel));
        // The card icon is greyed only while no number is entered, so a brand icon that is already
        // shown keeps its own colors.
        if (edtCardNumber.getText().toString().trim().isEmpty()){
            ivCard.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.textLight));
        }
        imgBottomSheet.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.textLabel));

        innerLAyout.setBackgroundColor(getResources().getColor(R.color.white));
        layCordinate.setBackgroundColor(getResources().getColor(R.color.white));
        topLayout.setBackgroundColor(getResources().getColor(R.color.white));
        countryLayout.setBackground(getResources().getDrawable(R.drawable.grey_edittext_border));
        cardNumberLayout.setBackground(getResources().getDrawable(R.drawable.grey_edittext_border));
        cardHolderLayout.setBackground(getResources().getDrawable(R.drawable.grey_edittext_border));
        expDate.setBackground(getResources().getDrawable(R.drawable.grey_edittext_border));
        cardCVCLayout.setBackground(getResources().getDrawable(R.drawable.grey_edittext_border));
        rlImage.setBackground(getResources().getDrawable(R.drawable.grey_edittext_border));


        labelCardCountry.setTextColor(getResources().getColor(R.color.text_dark_all_vehicle));
        txtBottomSheet.setTextColor(getResources().getColor(R.color.text_dark_all_vehicle));
        labelCardnum.setTextColor(getResources().getColor(R.color.text_dark_all_vehicle));
        labelExp.setTextColor(getResources().getColor(R.color.text_dark_all_vehicle));
        labelCVC.setTextColor(getResources().getColor(R.color.text_dark_all_vehicle));
        labelCardHolder.setTextColor(getResources().getColor(R.color.text_dark_all_vehicle));

        txtCountryName.setTextColor(getResources().getColor(R.color.textLabel));
        txtCountryName.setHintTextColor(getResources().getColor(R.color.text_dark_all_vehicle));
        txtCountryName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_aowup_new_black, 0);


        edtCardNumber.setTextColor(getResources().getColor(R.color.textLabel));
        edtCardNumber.setHintTextColor(getResources().getColor(R.color.text_dark_all_vehicle));
        edtCardHolder.setTextColor(getResources().getColor(R.color.textLabel));
        edtCardHolder.setHintTextColor(getResources().getColor(R.color.text_dark_all_vehicle));
        edtExpDate.setTextColor(getResources().getColor(R.color.textLabel));
        edtExpDate.setHintTextColor(getResources().getColor(R.color.text_dark_all_vehicle));
        edtCVC.setTextColor(getResources().getColor(R.color.textLabel));
        edtCVC.setHintTextColor(getResources().getColor(R.color.text_dark_all_vehicle));
        txtTitle.setTextColor(getResources().getColor(R.color.textLabel));

        setTextViewDrawableColor(txtCountryName,R.color.black);

    }




    /**
     * Dark palette. Unlike the light method, it also restyles the cancel button, and it leaves
     * innerLAyout, layCordinate and topLayout with their layout-defined backgrounds.
     */
    private void setDarkModeUI() {
        btnCancel.setTextColor(getResources().getColor(R.color.dark_tabSelected));
        btnCancel.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.bg_dark_main));
        back_image.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.roundclose_dark_mbp));
        view1.setBackgroundColor(getResources().getColor(R.color.bg_line_dark));
        ivArrow.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.dark_tabSelected));
        if (edtCardNumber.getText().toString().trim().isEmpty()){
            ivCard.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.textLight));
        }
        imgBottomSheet.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.dark_tabSelected));

        mainLayout.setBackgroundColor(getResources().getColor(R.color.bg_tab_dark));
        countryLayout.setBackground(getResources().getDrawable(R.drawable.grey_edittext_border_dark));
        cardNumberLayout.setBackground(getResources().getDrawable(R.drawable.grey_edittext_border_dark));
        cardHolderLayout.setBackground(getResources().getDrawable(R.drawable.grey_edittext_border_dark));
        expDate.setBackground(getResources().getDrawable(R.drawable.grey_edittext_border_dark));
        cardCVCLayout.setBackground(getResources().getDrawable(R.drawable.grey_edittext_border_dark));
        rlImage.setBackground(getResources().getDrawable(R.drawable.round_shape_black));

        labelCardCountry.setTextColor(getResources().getColor(R.color.text_dark_all_vehicle));
        txtBottomSheet.setTextColor(getResources().getColor(R.color.text_dark_all_vehicle));
        labelCardnum.setTextColor(getResources().getColor(R.color.text_dark_all_vehicle));
        labelExp.setTextColor(getResources().getColor(R.color.text_dark_all_vehicle));
        labelCVC.setTextColor(getResources().getColor(R.color.text_dark_all_vehicle));
        labelCardHolder.setTextColor(getResources().getColor(R.color.text_dark_all_vehicle));


        txtCountryName.setTextColor(getResources().getColor(R.color.dark_tabSelected));
        txtTitle.setTextColor(getResources().getColor(R.color.dark_tabSelected));
        txtCountryName.setHintTextColor(getResources().getColor(R.color.bg_dash_line_dark));
        txtCountryName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_aowup_new, 0);


        edtCardNumber.setTextColor(getResources().getColor(R.color.dark_tabSelected));
        edtCardNumber.setHintTextColor(getResources().getColor(R.color.bg_dash_line_dark));
        edtCardHolder.setTextColor(getResources().getColor(R.color.dark_tabSelected));
        edtCardHolder.setHintTextColor(getResources().getColor(R.color.bg_dash_line_dark));
        edtExpDate.setTextColor(getResources().getColor(R.color.dark_tabSelected));
        edtExpDate.setHintTextColor(getResources().getColor(R.color.bg_dash_line_dark));
        edtCVC.setTextColor(getResources().getColor(R.color.dark_tabSelected));
        edtCVC.setHintTextColor(getResources().getColor(R.color.bg_dash_line_dark));

        setTextViewDrawableColor(txtCountryName,R.color.dark_tabSelected);
    }


    /**
     * Wires focus styling for the four field containers and attaches text watchers. After each
     * edit, the watchers recompute whether the form is complete enough to save.
     */
    private void addEditextListener() {

        edtCardNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setFocusChangeTheme(hasFocus,cardNumberLayout);
            }
        });
        edtCardHolder.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setFocusChangeTheme(hasFocus,cardHolderLayout);
            }
        });
        edtExpDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setFocusChangeTheme(hasFocus,expDate);
            }
        });
        edtCVC.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setFocusChangeTheme(hasFocus,cardCVCLayout);
            }
        });


        // The number watcher updates the brand icon, re-checks the save button, and moves focus
        // forward once the number is full length.
        edtCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String cardNumber = edtCardNumber.getText().toString();
                CharMatcher matcher = CharMatcher.inRange('0', '9');
                matcher.retainFrom(cardNumber);
                // Brand detection starts at three characters. The CardParams is built with a zero
                // expiry only to read getBrand(). With one or two characters, the icon is left as
                // it was.
                if (cardNumber.length()>=3){
                    CardParams c = new CardParams(cardNumber, 0, 0);
                    Log.d("PoosibleBrand", c.toString());
                    int cardIconResourceId = c.getBrand().getIcon();
                    // An "Unknown" brand shows a generic icon that matches the theme. A known
                    // brand shows the SDK's brand icon, with a transparent filter that clears the
                    // grey tint applied while the field was empty.
                    if (c.getBrand().getDisplayName().equalsIgnoreCase("Unknown")){
                        if(isDarkmode !=null && isDarkmode){
                            ivCard.setImageResource(R.drawable.ic_unkonwncard_black);
                        }else{
                            ivCard.setImageResource(R.drawable.ic_unkonwncard);
                        }

                    }else {
                        ivCard.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.transparent1));
                        ivCard.setImageResource(cardIconResourceId);
                    }
                }else if(cardNumber.isEmpty()){
                    ivCard.setImageResource(R.drawable.ic_credit_card);
                    if(isDarkmode !=null && isDarkmode) {
                        ivCard.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.textLight));
                    }
                    else
                    {
                        ivCard.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.textLight));
                    }
                }

                // The save button is enabled only when all six hold: a valid number string, a
                // five-character expiry, isValidExpDate, exactly three CVC characters, a valid
                // holder name, and non-empty country text. For example, a four-character CVC never
                // enables it. The same check is repeated in every watcher because any field can be
                // the last one completed.
                if(UtilsJva.isValidString(edtCardNumber.getText().toString()) && edtExpDate.getText().toString().length()==5 && isValidExpDate && edtCVC.getText().length()==3 && UtilsJva.isValidString(edtCardHolder.getText().toString()) && txtCountryName.getText().length()!=0) {
                    btnSave.setEnabled(true);
                    btnSave.setAlpha(1.0f);
                }else{
                    btnSave.setEnabled(false);
                    btnSave.setAlpha(0.5f);
                }
                if (btnSave.isEnabled()){
                    btnSave.setElevation(50);
                }else{
                    btnSave.setElevation(50);
                }
                // Nineteen characters fits sixteen digits shown in groups of four with three
                // separators. Focus then moves to the first empty field among expiry, CVC and
                // holder, in that order.
                if (edtCardNumber.getText().toString().length() == 19) {

                    if (edtExpDate.getText().toString().length() == 0) {
                        edtExpDate.requestFocus();
                    } else if (edtCVC.getText().toString().length() == 0) {
                        edtCVC.requestFocus();
                    }else if (edtCardHolder.getText().toString().length() == 0) {
                        edtCardHolder.requestFocus();
                    }



                }
            }
        });
        edtCardHolder.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(UtilsJva.isValidString(edtCardNumber.getText().toString()) && edtExpDate.getText().toString().length()==5 && isValidExpDate && edtCVC.getText().length()==3 && UtilsJva.isValidString(edtCardHolder.getText().toString()) && txtCountryName.getText().length()!=0) {
                    btnSave.setEnabled(true);
                    btnSave.setAlpha(1.0f);
                }else{
                    btnSave.setEnabled(false);
                    btnSave.setAlpha(0.5f);
                }
                // The error is shown only for non-empty text that fails isValidString, so clearing
                // the field never leaves a name error behind.
                if (!edtCardHolder.getText().toString().isEmpty()) {
                    if (!UtilsJva.isValidString(edtCardHolder.getText().toString())){
                        edtCardHolder.setError(getResources().getString(R.string.ALERT_ENTER_YOUR_FULL_NAME));
                    }else {
                        edtCardHolder.setError(null);
                    }
                }
                if (btnSave.isEnabled()){
                    btnSave.setElevation(50);
                }else{
                    btnSave.setElevation(50);
                }
            }
        });
        edtExpDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once two characters exist, a month above 12 or "00" wipes the field. For
                // example, "13" is cleared. setText("") re-enters this watcher with empty text,
                // which skips these checks and disables the save button. The return stops this
                // outer pass from acting on the text that was just cleared.
                if (edtExpDate.getText().toString().length()>=2){
                    String month = edtExpDate.getText().toString().substring(0, 2);
                    if (Integer.parseInt(month)>12 || month.equals("00")){
                        edtExpDate.setText("");
                        return;
                    }
                }
                // The date is judged only at full MM/YY length. A true result from
                // UtilsJva.validateExpiryDate is treated as an invalid date. At shorter lengths
                // isValidExpDate keeps its previous value, but the save check also needs length 5.
                if(edtExpDate.getText().toString().length()==5){
                    if (UtilsJva.validateExpiryDate(edtExpDate.getText().toString())){
                        edtExpDate.setError(getResources().getString(R.string.invalidDateExpDate));
                        isValidExpDate = false;
                    }else{
                        // A valid date moves focus to the CVC field only when the CVC is still
                        // empty, so an edit to the date does not pull the user away from a filled
                        // CVC.
                        if (edtCVC.getText().toString().length() == 0) {
                            edtCVC.requestFocus();

                        }

                        isValidExpDate = true;
                        edtExpDate.setError(null);
                    }
                }
                if(UtilsJva.isValidString(edtCardNumber.getText().toString())  && edtExpDate.getText().toString().length()==5 && isValidExpDate && edtCVC.getText().length()==3 && UtilsJva.isValidString(edtCardHolder.getText().toString()) && txtCountryName.getText().length()!=0) {
                    btnSave.setEnabled(true);
                    btnSave.setAlpha(1.0f);
                }else{
                    btnSave.setEnabled(false);
                    btnSave.setAlpha(0.5f);
                }
            }
        });
        edtCVC.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(UtilsJva.isValidString(edtCardNumber.getText().toString()) && edtExpDate.getText().toString().length()==5 && isValidExpDate && edtCVC.getText().length()==3 && UtilsJva.isValidString(edtCardHolder.getText().toString()) && txtCountryName.getText().length()!=0) {
                    btnSave.setEnabled(true);
                    btnSave.setAlpha(1.0f);
                }else{
                    btnSave.setEnabled(false);
                    btnSave.setAlpha(0.5f);
                }
                if (btnSave.isEnabled()){
                    btnSave.setElevation(50);
                }else{
                    btnSave.setElevation(50);
                }
            }
        });
        // The country text changes only programmatically, from the picker or the observer. This
        // watcher lets a late country selection enable the save button.
        txtCountryName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(UtilsJva.isValidString(edtCardNumber.getText().toString()) && edtExpDate.getText().toString().length()==5 && isValidExpDate && edtCVC.getText().length()==3 && UtilsJva.isValidString(edtCardHolder.getText().toString()) && txtCountryName.getText().length()!=0) {
                    btnSave.setEnabled(true);
                    btnSave.setAlpha(1.0f);
                }else{
                    btnSave.setEnabled(false);
                    btnSave.setAlpha(0.5f);
                }
                if (btnSave.isEnabled()){
                    btnSave.setElevation(50);
                }else{
                    btnSave.setElevation(50);
                }
            }
        });
    }

    /**
     * Dark mode uses the same drawable whether the field has focus or not. Light mode switches
     * between the filled and normal drawables.
     */
    private void setFocusChangeTheme(boolean hasFocus,RelativeLayout selectedlayout){
        if(hasFocus){
            if(isDarkmode !=null && isDarkmode) {
                selectedlayout.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.edittext_normal_dark));
            }else
            {
                selectedlayout.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.edittext_filled_light));
            }
        }else{
            if(isDarkmode !=null && isDarkmode) {
                selectedlayout.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.edittext_normal_dark));
            }else
            {
                selectedlayout.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.edittext_normal_light));
            }
        }
    }

    /**
     * No action is needed when a view-model call starts; the progress bar is managed around the
     * Stripe call instead.
     */
    @Override
    public void onStartCall() {

    }

    @Override
    public void onSuccess(@NotNull String tag, @NotNull String response) {
        // Only the "addCard" tag is handled. The country data arrives through LiveData rather than
        // this callback.
        if (tag.equalsIgnoreCase("addCard")) {
            // Builds a green confirmation banner from popup_top_message and shows it over
            // mainLayout.
            View customView = EasySnackBar.convertToContentView(mainLayout, R.layout.popup_top_message);
            TextView text_msg = (TextView) customView.findViewById(R.id.text_msg);
            ImageView selectedCheckbox = (ImageView) customView.findViewById(R.id.selectedCheckbox);
            ConstraintLayout toast_bg = (ConstraintLayout) customView.findViewById(R.id.toast_bg);
            toast_bg.setBackgroundColor(getResources().getColor(R.color.alert_green));
            text_msg.setText(getString(R.string.ADD_CARD_SUCCESS));
            selectedCheckbox.setImageResource(R.drawable.ic_checkmark);
            customView.setPadding(10, 0, 10, 0);
            EasySnackBar snackBar = EasySnackBar.make(mainLayout, customView, 0, true);
            snackBar.show();
            // After 1000 ms on the main looper, RESULT_OK is set before going back, so the calling
            // screen sees a successful add.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                public void run() {
                    setResult(RESULT_OK);
                    onBackPressed();
                }
            }, 1000);
        }

    }

    @Override
    public void onError(@NotNull String tag, @NotNull String error) {
        // "getCountry" is compared case-sensitively, while "addCard" below ignores case. Closing
        // the retry dialog requests the countries again, and the new result reaches the LiveData
        // observer.
        if(tag.equals("getCountry")){
            new Error_retryDialog(AddCardJvaActivity.this, getResources().getString(R.string.ERROR_TITLE), error, new OnDialogClose() {
                @Override
                public void onClose() {
                    viewModel.getCountryData();
                }
            });
        }
        if (tag.equalsIgnoreCase("addCard")) {
            // A failed addCard shows the same message as a failed tokenisation. The close handler
            // is empty, so the form stays open.
            new InvalidDataError(AddCardJvaActivity.this, 1,

                    getResources().getString(R.string.TXT_ADD_CARD_ERROR_MESSAGE), new OnEditClose() {
                @Override
                public void onClose(@NonNull String value, int type, @NonNull String extraString, @NonNull String phoneCode, @NonNull String iso) {

                }
            });
        }
    }
    /**
     * Background task that loads all countries from the Room DAO, fills countryList, and shows the
     * flag and name of the entry matching the network ISO. It returns the loaded list, and
     * onPostExecute adds nothing beyond the superclass call.
     */
    class GetCountryData extends AsyncTask<Void, Void, List<Country>> {
        String TAG = this.getClass().getSimpleName();
        @Override
        protected List<Country> doInBackground(Void... voids) {

            Log.d("country1",countryList.toString());
            List<Country> countries = MotwiRommDatabase.Companion.getDatabase(MotwiApplication.getInstance()).MotwiDao().getAllCountries();
            Log.d("country1",countries.toString());
            // The list is cleared before the null check, so a null result leaves it empty and a
            // tap on the country row fetches again.
            countryList.clear();
            if(countries !=null){
                countryList.addAll(countries);
                    Log.d("country1",countryList.toString());
                    for (int i=0;i<countryList.size();i++){

                        // The same case-insensitive ISO match as the LiveData observer. If several
                        // entries match, the last one's text remains.
                        if (countryList.get(i).getIso().toString().toLowerCase().equals(countryCodeValue.toLowerCase())){
                            String code = countryList.get(i).getIso().toString();
                            String flag = countryList.get(i).getIso();
                            flag = Utils.INSTANCE.toFlagEmoji(flag);
                            Log.d("flag",flag.toString());

                            txtCountryName.setText( flag+" "+countries.get(i).getName().toString());
                        }
                    }

            }
            return countries;
        }

        @Override
        protected void onPostExecute(List<Country> countries) {
            super.onPostExecute(countries);
        }
    }
}
