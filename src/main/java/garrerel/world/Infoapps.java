/*
 * Runs a paged info screen. A tap on the button shows a loading state, may open the rating dialog,
 * and after a 2.5 s timer advances index_info and calls ShowAd. onCreate requests a native banner,
 * and inflateAd builds its views once the listener reports this ad loaded. The interstitial is
 * rebuilt in onStart and gated by the shared counters MainActivity.INN and Splash.XXX, as in
 * Allmombdf. Whether the rating prompt appears depends on the "rate" flag in the "savefile"
 * preferences, and showRate picks its dialog style from Splash.R0.
 */
package garrerel.world;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps through infos one entry per "next" tap, with a 2.5 s loading pause between pages. It opens
 * Rermika from the last page. It also hosts a native banner and an interstitial.
 */
public class Infoapps extends AppCompatActivity {

    private Button btn_next;
    private TextView text_info;
    /**
     * Current page in infos, kept between 0 and infos.length - 1 (0 to 5 with six entries).
     */
    private int index_info = 0;
    private String[] infos = new String[]{"You will know special calling and messaging features.",
            "This app is the best manual for making people to be able to know all about texting and calling of it.",
            "Free unlimited messages Free will found a tips for Text Now texting app download and tricks to use Textnow unlimited messaging.",
            "So this app is what you looking for is the best guide for making free unlimited texting and calling on your Android device.",
            "Using this application you'll know why you will use this free texting & calling app and how with many text messaging features.",
            "If there is any trademark or copyright violation that does not follow within the FAIR USE, Please contact us and we will immediately take action on it."};


    /**
     * "savefile" preferences; only the "rate" flag is read or written, and r_editor writes it.
     */
    SharedPreferences r_save;
    SharedPreferences.Editor r_editor;

    private ProgressBar progressbar;

    private InterstitialAd interstitialAd;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_resultdata);



        this.nativeBannerAd = new NativeBannerAd(this, "YOUR_NATIVE_BANNER_PLACEMENT_ID");
        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks after nativeBannerAd is cleared or for any other ad object.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };

        // Request an ad
        this.nativeBannerAd.loadAd(
                this.nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

        btn_next = findViewById(R.id.btn_next);
        btn_next.setText("next");

        progressbar = findViewById(R.id.progressbar);
        progressbar.setVisibility(View.INVISIBLE);

        r_save = getSharedPreferences("savefile", MODE_PRIVATE);
        r_editor = r_save.edit();


        text_info = findViewById(R.id.text_info);
        text_info.setText(infos[index_info]);

            btn_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On the last page a tap goes straight to Rermika with no delay, and the
                    // page goes back to the first, which onStart shows when this activity returns.
                    if (index_info ==  infos.length -1){
                        startActivity(new Intent(getApplicationContext(), Rermika.class));
                        index_info = 0;
                    }else {
                        // The button is hidden for the whole wait, so no second tap can start
                        // another timer until onFinish shows it again.
                        progressbar.setVisibility(View.VISIBLE);
                        btn_next.setVisibility(View.INVISIBLE);
                        text_info.setText("Loading...");

                        // The test uses the index before it is advanced, so the prompt opens while
                        // leaving the third page (index 2 to 3) and only until a rating has been
                        // saved; the timer keeps running behind the dialog.
                        if (r_save.getBoolean("rate", false) == false  && index_info == 2){
                            showRate();
                        }

                        new CountDownTimer(2500, 2500) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                progressbar.setVisibility(View.INVISIBLE);
                                btn_next.setVisibility(View.VISIBLE);

                                // Checked before the increment: on page 4 of 0 to 5 the label
                                // becomes "finish" and the index then moves to 5, the last page.
                                if (index_info == infos.length - 2){
                                    btn_next.setText("finish");
                                }

                                if (index_info == infos.length - 1) {
                                    startActivity(new Intent(getApplicationContext(), Rermika.class));
                                    index_info = 0;
                                    text_info.setText(infos[index_info]);
                                } else {
                                    index_info += 1;
                                    text_info.setText(infos[index_info]);
                                }

                                // Runs after every timed page change; whether an ad appears is
                                // decided inside ShowAd.
                                ShowAd();
                            }

                        }.start();
                    }

                }

        });

    }

    /**
     * Each call adds a fresh native_banner_ad_unit to the container without removing earlier ones.
     * Unregistering first detaches the ad from any views it was bound to before the new ones are
     * registered.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Cleared first so the container holds a single AdOptionsView at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE, so the button keeps its space in the layout when the ad has
        // no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are registered as clickable; the icon goes
        // in as the media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeAdIconView,
                clickableViews);
    }

    /**
     * Each time the activity becomes visible it shows the current page and its label: the first
     * page and "next" on return from Rermika, the same page after an interstitial closes. It also
     * destroys the previous interstitial and rebuilds it with the current INTERINDEX.
     */
    @Override
    protected void onStart() {
        super.onStart();

        btn_next.setText(index_info == infos.length - 1 ? "finish" : "next");
        text_info.setText(infos[index_info]);

        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        this.interstitialAd = new InterstitialAd(this, MainActivity.INTERS[MainActivity.INTERINDEX]);
        if (MainActivity.INN % Splash.XXX == 0) {
            interstitialAd.loadAd(this.interstitialAd.buildLoadAdConfig().build());
        }

    }



    private void ShowAd() {
        // INN is tested before the increment. Example with XXX = 2: INN 0 passes and becomes 1, 1
        // fails, and 2 passes; a passing call shows nothing when the ad is missing, not loaded or
        // invalidated, but INN still advances.
        if (MainActivity.INN++ % Splash.XXX == 0) {
            if (this.interstitialAd == null || !this.interstitialAd.isAdLoaded()) {
                return;
            }
            // Check if ad is already expired or invalidated, and do not show ad if that is the case.

            if (this.interstitialAd.isAdInvalidated()) {
                return;
            }
            // Show the ad
            this.interstitialAd.show();

            // INTERINDEX advances only after a real show and wraps to 0 at INTERS.length, so the
            // next onStart builds the next placement.
            MainActivity.INTERINDEX ++;
            if(MainActivity.INTERINDEX == MainActivity.INTERS.length){
                MainActivity.INTERINDEX = 0;
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Both ads are destroyed before super.onDestroy.
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        if (this.nativeBannerAd != null) {
            this.nativeBannerAd.destroy();
        }
        super.onDestroy();
    }



    /**
     * Splash.R0 picks the mode: "0" or any value not listed builds the dialog but never shows it;
     * "1" shows a cancelable rating dialog; "2" shows the same dialog but not cancelable; "3"
     * shows a read-only star bar and a RATE button that opens the store directly. In modes 1 and 2
     * a rating above 3 opens the Play Store, any lower non-zero rating only shows thanks, and both
     * dismiss the dialog and store "rate" as true.
     */
    private void showRate(){
        final Dialog dialog_rate = new Dialog(this);
        dialog_rate.setContentView(R.layout.review_dialog);
        dialog_rate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final RatingBar ratingBar = dialog_rate.findViewById(R.id.ratingBar);
        TextView textView0= dialog_rate.findViewById(R.id.textView);
        TextView textView1=dialog_rate.findViewById(R.id.textView2);
        Button button =  dialog_rate.findViewById(R.id.button);

        // Mode "0" does nothing, so the dialog built above is never shown and "rate" stays false.
        if (Splash.R0.equals("0")){
        }else  if (Splash.R0.equals("1")){
            textView0.setText(Splash.R1);
            textView1.setText(Splash.R2);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A zero rating shows a toast and leaves the dialog open and "rate" unset.
                    if (ratingBar.getRating() == 0) {
                        Toast.makeText(getApplicationContext(), "Please give us an overall rating first!", Toast.LENGTH_SHORT).show();
                    }else if (ratingBar.getRating() > 3){
                        try{
                            // The market: scheme goes to the store app; if no app can handle it,
                            // ActivityNotFoundException falls back to the web page with the same
                            // package id.
                            startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + getPackageName())));
                        }catch (ActivityNotFoundException e){
                            startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                        dialog_rate.dismiss();
                        // Set only when the button handles a rating; closing a mode "1" dialog
                        // with back or an outside tap leaves "rate" false, so the prompt comes
                        // back the next time page 2 is left.
                        r_editor.putBoolean("rate", true);
                        r_editor.apply();
                    }else{
                        Toast.makeText(getApplicationContext(), "Thanks for rating us!", Toast.LENGTH_SHORT).show();
                        dialog_rate.dismiss();
                        r_editor.putBoolean("rate", true);
                        r_editor.apply();
                    }
                }
            });
            dialog_rate.show();
        }else if (Splash.R0.equals("2")){
            textView0.setText(Splash.R1);
            textView1.setText(Splash.R2);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ratingBar.getRating() == 0) {
                        Toast.makeText(getApplicationContext(), "Please give us an overall rating first!", Toast.LENGTH_SHORT).show();
                    }else if (ratingBar.getRating() > 3){
                        try{
                            startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + getPackageName())));
                        }catch (ActivityNotFoundException e){
                            startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                        dialog_rate.dismiss();
                        r_editor.putBoolean("rate", true);
                        r_editor.apply();
                    }else {
                        Toast.makeText(getApplicationContext(), "Thanks for rating us!", Toast.LENGTH_SHORT).show();
                        dialog_rate.dismiss();
                        r_editor.putBoolean("rate", true);
                        r_editor.apply();
                    }
                }
            });
            dialog_rate.show();
            // Set after show, so back and outside taps cannot close this dialog; only the button
            // can.
            dialog_rate.setCancelable(false);
        }else if (Splash.R0.equals("3")){
            textView0.setText(Splash.R1);
            textView1.setText(Splash.R2);
            // The bar is tinted and made indicator-only, so it just shows stars, and the button
            // opens the store without reading a rating.
            ratingBar.getProgressDrawable().setColorFilter(Color.parseColor("#FFC200"), PorterDuff.Mode.SRC_ATOP);
            ratingBar.setIsIndicator(true);
            button.setText("RATE");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + getPackageName())));
                    }catch (ActivityNotFoundException e){
                        startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                    dialog_rate.dismiss();
                    r_editor.putBoolean("rate", true);
                    r_editor.apply();
                }
            });
            dialog_rate.show();
            dialog_rate.setCancelable(false);
        }
    }

}
