/*
 * Shows a list of seven language names, lets the user mark one, and on confirmation stores the
 * chosen index and matching locale code and switches the app language, then opens
 * PlayerNameActivity. The choice lives in changeLanguagePosition, which starts from a saved
 * position if one exists and is overwritten by row taps reported through LanguageAdapter's
 * ClickListener. Nothing is saved until the done button is pressed. The back arrow and the system
 * back button share activityFinish.
 */
package zenrerex.ml.lovestickers.lovequiz;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import zenrerex.ml.lovestickers.AppPreference;
import zenrerex.ml.lovestickers.MyUtil;
import zenrerex.ml.lovestickers.PrefKey;
import zenrerex.ml.lovestickers.R;

public class Language extends AppCompatActivity {
    List<LanguageModel> languageModelList=new ArrayList<>();
    LanguageAdapter languageAdapter;
   RecyclerView languageRecycler;
    ImageView backLanguage,doneLanguage;
    SharedPreferences sharedpreferences;
    LinearLayoutManager linearLayoutManager;
    /**
     * Index into languageModelList of the chosen row; 0 (the first entry) unless a saved position
     * or a row tap replaces it.
     */
    int changeLanguagePosition=0;
    /**
     * Read by activityFinish to choose between closing the whole task and closing only this
     * screen; with its default false only this screen closes.
     */
    boolean firstRun;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        // Order matters: views must exist before setAdapter attaches to the recycler, the list
        // must be filled before the adapter is built, and intiListener needs languageAdapter to be
        // non-null.
        initViews();
        initLanguage();
        initFunc();
        intiListener();
    }

    @SuppressLint("WrongConstant")
    private void initViews(){

        linearLayoutManager=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        backLanguage=findViewById(R.id.back_arrow);
        doneLanguage=findViewById(R.id.done);
        languageRecycler=findViewById(R.id.language_recycler_view);
    }
    /**
     * Row order is what ChangeLanguagePosition relies on: row 0 maps to "en", row 1 to "de", and
     * so on up to row 6 mapping to "it", so adding or reordering entries must be mirrored there.
     */
    private void initLanguage(){
        languageModelList.add(new LanguageModel(0,getResources().getString(R.string.english)));
        languageModelList.add(new LanguageModel(0,getResources().getString(R.string.german)));
        languageModelList.add(new LanguageModel(0,getResources().getString(R.string.spanish)));
        languageModelList.add(new LanguageModel(0,getResources().getString(R.string.portugese)));
        languageModelList.add(new LanguageModel(0,getResources().getString(R.string.arabic)));
        languageModelList.add(new LanguageModel(0,getResources().getString(R.string.french)));
        languageModelList.add(new LanguageModel(0,getResources().getString(R.string.italy)));
    }
    private void initFunc(){
        sharedpreferences=getSharedPreferences("stickerss",MODE_PRIVATE);

        // Only when the key exists in the "stickerss" preferences is the stored position read;
        // otherwise the first row stays highlighted.
        if (sharedpreferences.contains(PrefKey.languagePos)){
            changeLanguagePosition=AppPreference.getInstance(Language.this).getInteger(PrefKey.languagePos);
        }
        setAdapter();
    }
    private void setAdapter(){
        languageAdapter=new LanguageAdapter(Language.this,languageModelList, changeLanguagePosition);
        languageRecycler.setLayoutManager(linearLayoutManager);
        languageRecycler.setAdapter(languageAdapter);

    }
    private void intiListener(){
        languageAdapter.setClickListener(new LanguageAdapter.ClickListener() {
            @Override
            public void onLanguageClicked(int pos) {
                // Only remembers the tap; the language is saved and applied when done is pressed.
                changeLanguagePosition =pos;

            }
        });
        doneLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves and applies the selection before opening the next screen, so that screen
                // is created under the new language.
                ChangeLanguagePosition(changeLanguagePosition);
                startActivity(new Intent(Language.this, PlayerNameActivity.class ));
            }
        });

        backLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityFinish();
            }
        });
    }
    public  void activityFinish(){
        // finishAffinity also closes activities below this one in the same task, whereas finish
        // closes only this screen.
        if (firstRun){
            finishAffinity();
        }else {
            finish();
        }
    }
    @Override
    public void onBackPressed() {
        activityFinish();
    }
    /**
     * Stores the raw position first, then each branch stores a two-letter locale code and applies
     * it through MyUtil.changeLang; a value outside 0 to 6 is still stored but sets no code and
     * changes nothing.
     */
    public void ChangeLanguagePosition(int positionValue) {
        AppPreference.getInstance(Language.this).setInteger(PrefKey.languagePos, positionValue);

        if (positionValue == 0) {
            AppPreference.getInstance(Language.this).setString(PrefKey.languageKey, "en");
            MyUtil.changeLang(Language.this, "en");
        } else if (positionValue == 1) {
            AppPreference.getInstance(Language.this).setString(PrefKey.languageKey, "de");
            MyUtil.changeLang(Language.this, "de");
        } else if(positionValue==2) {

            AppPreference.getInstance(Language.this).setString(PrefKey.languageKey, "es");
            MyUtil.changeLang(Language.this, "es");
        }
        else if(positionValue==3) {

            AppPreference.getInstance(Language.this).setString(PrefKey.languageKey, "pt");
            MyUtil.changeLang(Language.this, "pt");
        }
        else if(positionValue==4) {

            AppPreference.getInstance(Language.this).setString(PrefKey.languageKey, "ar");
            MyUtil.changeLang(Language.this, "ar");
        }
        else if(positionValue==5) {

            AppPreference.getInstance(Language.this).setString(PrefKey.languageKey, "fr");
            MyUtil.changeLang(Language.this, "fr");
        }
        else if(positionValue==6) {

            AppPreference.getInstance(Language.this).setString(PrefKey.languageKey, "it");
            MyUtil.changeLang(Language.this, "it");
        }
    }
}
