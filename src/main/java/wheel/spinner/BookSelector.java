/*
 * Lets the user pick a Bible book and chapter on two wheel widgets and choose a main translation,
 * an optional second translation and a book range on spinners, then opens BibleMain. onCreate
 * first loads saved preferences into fields. It then builds the spinner adapters, fills the book
 * wheel with initWheel1 and the chapter wheel with initWheel2, and applies the restored spinner
 * positions before attaching the listeners. The chapter wheel is sized from the book wheel's
 * current position and bookChaptersCount, and book changes reach it through updateStatus. Pressing
 * the show button turns the wheel positions into a one-based bookID and chapterNum, builds the
 * audio path, and writes everything back to the default SharedPreferences before starting the next
 * screen.
 */
package wheel.spinner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

import com.galvilio.android.BibleMain;
import com.galvilio.android.Database.DBAdapter;
import com.galvilio.android.R;

/**
 * Activity whose fields hold the current selection state, shared by the listeners, the wheel
 * initializers and the preference methods.
 */
public class BookSelector extends Activity {


    /**
     * Audio file path for the chosen translation, book and chapter; restored from preferences,
     * rebuilt by getAudioUrlPath on each show press and saved back.
     */
    String AudioUrlPath;

    Context ctx;
    CheckBox cbSecondTrans;
    /**
     * Chapter labels for the chapter wheel, replaced on each initWheel2 call with one entry per
     * chapter of the current book.
     */
    String[] wheelMenu2;
    //array to hold all Bible books in Arabic
    //we use them here to control the bible book name


    String[] AllBooksWheelMenu1 = {"التكوين","الخروج","اللاويين","العدد","التثنية","يشوع","القضاة","راعوث","صموئيل الأول",
            "صموئيل الثاني","الملوك الأول","الملوك الثاني","أخبار الأيام الأول","أخبار الأيام الثاني"
            ,"عزرا","نحميا","أستير","أيوب","مزامير","الأمثال","الجامعة","نشيد الأنشاد",
            "إشعياء","إرميا","مراثي إرميا","حزقيال","دانيآل","هوشع","يوئيل","عاموس","عوبديا",
            "يونان","ميخا","ناحوم","حبقوق","صفنيا","حجي","زكريا","ملاخي","إنجيل متى","إنجيل مرقس","إنجيل لوقا","إنجيل يوحنا",
            "أعمال الرسل","روما","كورنثوس الأولى","كورنثوس الثانية","غلاطية","أفسس","فيلبي","كولوسي",
            "تسالونيكي الأولى","تسالونيكي الثانية","تيموثاوس الأولى","تيموثاوس الثانية","تيطس","فليمون",
            "العبرانيين","يعقوب","بطرس الأولى","بطرس الثانية","يوحنا الأولى","يوحنا الثانية","يوحنا الثالثة","يهوذا", "الرؤيا"};

    //array to hold OT books in Arabic
    String[] OTWheelMenu1 = {"التكوين","الخروج","اللاويين","العدد","التثنية","يشوع","القضاة","راعوث","صموئيل الأول",
            "صموئيل الثاني","الملوك الأول","الملوك الثاني","أخبار الأيام الأول","أخبار الأيام الثاني"
            ,"عزرا","نحميا","أستير","أيوب","مزامير","الأمثال","الجامعة","نشيد الأنشاد",
            "إشعياء","إرميا","مراثي إرميا","حزقيال","دانيآل","هوشع","يوئيل","عاموس","عوبديا",
            "يونان","ميخا","ناحوم","حبقوق","صفنيا","حجي","زكريا","ملاخي"};

    //array to hold NT books in Arabic
    String[] NTWheelMenu1 = {"إنجيل متى","إنجيل مرقس","إنجيل لوقا","إنجيل يوحنا",
            "أعمال الرسل","روما","كورنثوس الأولى","كورنثوس الثانية","غلاطية","أفسس","فيلبي","كولوسي",
            "تسالونيكي الأولى","تسالونيكي الثانية","تيموثاوس الأولى","تيموثاوس الثانية","تيطس","فليمون",
            "العبرانيين","يعقوب","بطرس الأولى","بطرس الثانية","يوحنا الأولى","يوحنا الثانية","يوحنا الثالثة","يهوذا", "الرؤيا"};

    //array containing the number of chapters each book has
    //we index each chapter count with the correspondent bookID
    int[] bookChaptersCount = {50, 40, 27, 36, 34, 24, 21, 4, 31, 24, 22, 25, 29, 36, 10, 13, 10, 42, 150, 31, 12, 8,
            66, 52, 5, 48, 12, 14, 3, 9, 1, 4, 7, 3, 3, 3, 2, 14, 4, 28, 16, 24, 21, 28, 16, 16, 13, 6, 6, 4, 4, 5, 3,
            6, 4, 3, 1, 13, 5, 5, 3, 5, 1, 1, 1, 22};

    Boolean FilterTriggered = false;
    //declare shared Preferences
    public static final String PREFS_NAME = "MyPrefsFile";
    static SharedPreferences settings; //to hold user's settings
    SharedPreferences.Editor editor; //to edit and modify settings

    /**
     * The translation spinner listener sets exactly one of the first three to true, and the second
     * spinner listener does the same for the s-prefixed three; SetSpinnerSelection and
     * getAudioUrlPath read them, and SavePrefrences persists them.
     */
    Boolean BOL, AVD, NIV, sBOL, sAVD, sNIV; //check chosen Bible translation
    /**
     * translation and secondTranslation hold the codes saved under Translation and
     * SecondTranslation; getTranslation is scratch text shared by both spinner listeners.
     */
    String getTranslation, translation, secondTranslation; //to hold translation and get selected translation from spinner
    Boolean SecondTransEnable = false; //store checkbox state (for then second translation)


    //hold translations
    String[] Translations = {"ترجمة كتاب الحياة", "ترجمة الفانديك", "NIV Translation"};
    //Second Translations
    String[] SecondTranslations = {"ترجمة الفانديك", "ترجمة كتاب الحياة", "NIV Translation"};
    //Selections
    String[] Selections = {"كل الكتاب المقدس", "العهد القديم", "العهد الجديد"};
    //Selection mode
    String selectionMode = "كل الكتاب المقدس";


    //declare bookID and chapterNum
    int bookID;
    /**
     * bookID is one-based across all 66 books, with new-testament books starting at 40, and
     * chapterNum is one-based within the book; both are restored, shown on the wheels, used for
     * the audio path and saved.
     */
    int chapterNum;


    // flag for scrolled wheel
    private boolean wheelScrolled = false;

    // Wheel scrolled listener
    OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
        public void onScrollStarts(WheelView wheel) {
            // Marks a scroll in progress so changedListener skips the chapter rebuild on each
            // intermediate step.
            wheelScrolled = true;
        }

        public void onScrollEnds(WheelView wheel) {
            wheelScrolled = false;
            // Rebuilds the chapter wheel once, for the book the scroll settled on.
            updateStatus();
        }

        // The interface callbacks delegate to the helpers above, so both pairs of names share one
        // behavior.
        @Override
        public void onScrollingStarted(WheelView wheel) {
            onScrollStarts(wheel);
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            onScrollEnds(wheel);
        }
    };
    DBAdapter myDb;

    //Sync the wheels
    private final OnWheelChangedListener changedListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // Reacts only to changes made outside a scroll; during a scroll, onScrollEnds does the
            // rebuild instead.
            if (!wheelScrolled) {
                // This listener is added only to the book wheel, and only the book wheel decides
                // the chapter list.
                if (wheel.getId() == R.id.bookName) {
                    updateStatus();
                }
            }
        }
    };


//*******************************************************************************************************************

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_selector);
        ctx = this;

        // Must run before the widgets are set up, because the checkbox state, the initial wheel
        // positions and the spinner positions all come from the fields it fills.
        RestorePreferences(); // access settings and set BOL =true (defaults)

        cbSecondTrans = (CheckBox) findViewById(R.id.cbSecondTranslation);

        //Select Spinner Widget.
        final Spinner translationSpinner = (Spinner) findViewById(R.id.translationSpinner);
        final Spinner selectionSpinner = (Spinner) findViewById(R.id.selectionSpinner);
        final Spinner secondTranslationSpinner = (Spinner) findViewById(R.id.secondTranslationSpinner);
        //------------------------------------------------------
        if (SecondTransEnable == true) {
            cbSecondTrans.setChecked(true);
            secondTranslationSpinner.setEnabled(true);
        } else {
            cbSecondTrans.setChecked(false);
            secondTranslationSpinner.setEnabled(false);
        }

        //------------------------------------------------------

        //Specify the layout to use when the list of choices appears
        ArrayAdapter<String> translationSpinnerArrayAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, Translations);
        // The dropdown uses its own row layout, separate from the closed-spinner layout given to
        // the constructor.
        translationSpinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        //Apply the adapter to the spinner
        translationSpinner.setAdapter(translationSpinnerArrayAdapter);

        // The second spinner is filled even while disabled, so it is ready as soon as the checkbox
        // enables it.
        ArrayAdapter<String> secondTranslationSpinnerArrayAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, SecondTranslations);
        secondTranslationSpinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        secondTranslationSpinner.setAdapter(secondTranslationSpinnerArrayAdapter);

        //--------------------------------------------------
        ArrayAdapter<String> selectionSpinnerArrayAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, Selections);
        selectionSpinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectionSpinner.setAdapter(selectionSpinnerArrayAdapter);

        // The book wheel goes first because initWheel2 reads the book wheel's current item to size
        // the chapter list, so that wheel must already hold the restored book.
        initWheel1(R.id.bookName);
        initWheel2(R.id.chapterNum);
        // Runs before the spinner listeners are attached, so it sets translation and
        // secondTranslation itself instead of relying on them.
        SetSpinnerSelection();



        //cbSecondTrans second translation selection
        cbSecondTrans.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Toggles the stored flag instead of reading isChecked; the flag stays in step
                // with the box because both start from the same restored value.
                if (SecondTransEnable==false) {
                    secondTranslationSpinner.setEnabled(true);
                    SecondTransEnable = true;


                } else {
                    secondTranslationSpinner.setEnabled(false);
                    SecondTransEnable = false;

                }

                // Saved at once, so the toggle persists even if the user leaves without pressing
                // the show button.
                SavePrefrences();
            }
        });

        //**********************************************************

        //first set from preferences
        //get and set user translations preferences
        //**********************************************************

        translationSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {

                // The position indexes Translations: position 0 maps to BOL, 1 to AVD and anything
                // else to NIV.
                getTranslation = Translations[arg2];
                if (getTranslation.equals(Translations[0])) {
                    BOL = true;
                    AVD = false;
                    NIV = false;
                    translation = "BOL";
                } else {
                    if (getTranslation.equals(Translations[1])) {
                        BOL = false;
                        AVD = true;
                        NIV = false;
                        translation = "AVD";
                    } else {
                        BOL = false;
                        AVD = false;
                        NIV = true;
                        translation = "NIV";
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }



        });
        //************************************************************
        secondTranslationSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {

                // SecondTranslations lists its entries in a different order: position 0 maps to
                // sAVD and 1 to sBOL, matching the positions SetSecondSpinnerSelection uses.
                getTranslation = SecondTranslations[arg2];

                if (getTranslation.equals(SecondTranslations[0])) {
                    sBOL = false;
                    sAVD = true;
                    sNIV = false;
                    secondTranslation = "sAVD";
                } else {
                    if (getTranslation.equals(SecondTranslations[1])) {
                        sBOL = true;
                        sAVD = false;
                        sNIV = false;
                        secondTranslation = "sBOL";
                    } else {
                        sBOL = false;
                        sAVD = false;
                        sNIV = true;
                        secondTranslation = "sNIV";
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }


        });

        //************************************************************
        //Check and store selected spinner selection
        selectionSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {

                // Only a mode change resets the book to the first entry of the new list and
                // rebuilds both wheels; updateStatus also resets the chapter to 1.
                if (selectionMode!=Selections[arg2]) {
                    selectionMode = Selections[arg2];
                    bookID = 1;
                    initWheel1(R.id.bookName);
                    updateStatus();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }


        });


        Button showChapter = (Button)findViewById(R.id.btnShowChapter);
        showChapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //if selection mode is NT, book IDs start at 40
                if (selectionMode.equals("العهد الجديد"))
                {
                    // New-testament mode lists only the 27 NT books, so wheel position 0 is
                    // overall book 40; for example, position 3 gives bookID 43. In the other modes
                    // the list starts at the first book, so position p gives p + 1.
                    bookID = getWheel(R.id.bookName).getCurrentItem() + 40;
                }

                else {
                    bookID = getWheel(R.id.bookName).getCurrentItem() + 1;
                }

                // Chapter wheel positions are zero-based, while chapter labels start at 1.
                chapterNum = getWheel(R.id.chapterNum).getCurrentItem() + 1;
                // The intent carries no extras; SavePrefrences persists the selection just before
                // the activity starts.
                Intent i = new Intent(BookSelector.this, BibleMain.class);
                // Needs the bookID and chapterNum set above, because the path is built from them.
                AudioUrlPath = getAudioUrlPath();

                // Saves after the path is built, so the stored AudioUrlPath matches the stored
                // book and chapter.
                SavePrefrences();


                startActivity(i);
                // Closes the selector so it is removed from the back stack.
                finish();

            }
        });

    }

    //***********************************************************************************************************
    //Methods for selection
    private void updateStatus()
    {
        // Resets to chapter 1 before rebuilding because the previous chapter may not exist in the
        // new book; for example, chapter 30 cannot carry over to a 4-chapter book.
        chapterNum = 1;
        initWheel2(R.id.chapterNum);

    }
    //-----------------------------------------------------------------------------------------------------------
    private void initWheel1(int id)
    {
        // Picks the book list that matches selectionMode; if the mode equals none of the three
        // strings, the wheel keeps its previous adapter.
        WheelView wheel1 = (WheelView) findViewById(id);
        if (selectionMode.equals("كل الكتاب المقدس")) {
            wheel1.setViewAdapter(new ArrayWheelAdapter<String>(ctx, AllBooksWheelMenu1));
        }
        else if (selectionMode.equals("العهد القديم")) {
            wheel1.setViewAdapter(new ArrayWheelAdapter<String>(ctx, OTWheelMenu1));
        }
        else if (selectionMode.equals("العهد الجديد")) {

            wheel1.setViewAdapter(new ArrayWheelAdapter<String>(ctx, NTWheelMenu1));
        }
        wheel1.setVisibleItems(2);
        // bookID is one-based, so the wheel position is bookID - 1.
        wheel1.setCurrentItem(bookID - 1);
        wheel1.addChangingListener(changedListener);
        wheel1.addScrollingListener(scrolledListener);
    }
    //-----------------------------------------------------------------------------------------------------------
    private void initWheel2(int id)
    {
        WheelView wheel2 = (WheelView) findViewById(id);
        int chaptersCount;
        //NT books start at index 39 of bookChaptersCount
        if (selectionMode.equals("العهد الجديد")) {
            // In new-testament mode the wheel lists only NT books, so its position is shifted by
            // 39 to index the shared chapter-count table; for example, position 0 reads index 39,
            // which holds 28.
            chaptersCount = bookChaptersCount[getWheel(R.id.bookName).
                    getCurrentItem() + 39];
        }
        else{
            // The full list and the old-testament list both start at the first book, so the wheel
            // position indexes the table directly; for example, position 18 gives 150 chapters.
            chaptersCount = bookChaptersCount[getWheel(R.id.bookName).getCurrentItem()];
        }
        //declare a String (to dynamically set view values) and set it,
        //according to our triggered book title's chapter counts

        wheelMenu2 = new String[chaptersCount];
        for (int i = 0; i < chaptersCount; i++) {
            // Labels are one-based: a 4-chapter book gets labels ending in 1 to 4 at positions 0
            // to 3.
            wheelMenu2[i] = "إصحاح " + (i + 1);//set values = i+1, retrieve every String from 1 to wheel max count
        }
        wheel2.setViewAdapter(new ArrayWheelAdapter<String>(ctx, wheelMenu2));
        wheel2.setVisibleItems(2);
        wheel2.setCurrentItem(chapterNum - 1);//minus 1 to convert to zero-based index



    }
    //-----------------------------------------------------------------------------------------------------------
    private WheelView getWheel(int id)
    {
        // Looks the wheel up on each call instead of caching it, so it always returns the view
        // currently in the layout.
        return (WheelView) findViewById(id);
    }
    //-----------------------------------------------------------------------------------------------------------
    private int getWheelValue(int id)
    {
        return getWheel(id).getCurrentItem();
    }
    //-----------------------------------------------------------------------------------------------------------
    private void SetSpinnerSelection()
    {
        Spinner spinner = (Spinner)findViewById(R.id.translationSpinner);
        // Maps the restored flags to a spinner position, checking BOL first; if no flag is true,
        // the NIV position is chosen.
        if (BOL==true)
        {
            spinner.setSelection(0);
            translation = "BOL";
        }
        else if (AVD == true)
        {
            spinner.setSelection(1);
            translation = "AVD";
        }
        else
        {
            spinner.setSelection(2);
            translation = "NIV";
        }
        // When the second translation is off, the second spinner keeps its default position and
        // secondTranslation keeps the value RestorePreferences loaded.
        if (SecondTransEnable == true) {
            SetSecondSpinnerSelection();
        }
    }
    //-----------------------------------------------------------------------------------------------------------
    private void SetSecondSpinnerSelection()
    {
        Spinner spinner = (Spinner)findViewById(R.id.secondTranslationSpinner);
        // Checks sAVD first, the restored default; the positions follow the SecondTranslations
        // order.
        if (sAVD == true)
        {
            spinner.setSelection(0);
            secondTranslation = "sAVD";
        }
        else if (sBOL == true)
        {
            spinner.setSelection(1);
            secondTranslation = "sBOL";
        }
        else
        {
            spinner.setSelection(2);
            secondTranslation = "sNIV";
        }
    }

    //-----------------------------------------------------------------------------------------------------------
    //Methods to control user preferences

    private void RestorePreferences()
    {
        // Reads the app's default preferences, the same store that SavePrefrences writes to.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);

        bookID = settings.getInt("BookID", 1);
        chapterNum = settings.getInt("ChapterNum", 1);
        BOL = settings.getBoolean("BOL", true);
        AVD = settings.getBoolean("AVD", false);
        NIV = settings.getBoolean("NIV", false);

        sBOL = settings.getBoolean("sBOL", false);
        sAVD = settings.getBoolean("sAVD", true);
        sNIV = settings.getBoolean("sNIV", false);

        // The default is the field's current value, so a missing key leaves the field unchanged.
        AudioUrlPath = settings.getString("AudioUrlPath", AudioUrlPath);

        SecondTransEnable  = settings.getBoolean("SecondTransEnable", false);

        // Translation is not read back; SetSpinnerSelection recomputes the main translation code
        // from the flags.
        secondTranslation = settings.getString("SecondTranslation", "sAVD");
    }

    //-----------------------------------------------------------------------------------------------------------
    //Method to control Preferences saving
    private void SavePrefrences()
    {
        SharedPreferences settings  = PreferenceManager.getDefaultSharedPreferences(this);

        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("BookID", bookID);
        editor.putInt("ChapterNum", chapterNum);
        editor.putBoolean("BOL", BOL);
        editor.putBoolean("AVD", AVD);
        editor.putBoolean("NIV", NIV);

        editor.putBoolean("sBOL", sBOL);
        editor.putBoolean("sAVD", sAVD);
        editor.putBoolean("sNIV", sNIV);

        editor.putString("Translation", translation);
        editor.putString("SecondTranslation", secondTranslation);

        editor.putString("AudioUrlPath", AudioUrlPath);
        editor.putBoolean("SecondTransEnable", SecondTransEnable);

        // Each save also clears the AudioPlaying and PlayPressed flags.
        editor.putBoolean("AudioPlaying", false);
        editor.putBoolean("PlayPressed", false);


        // commit writes synchronously and returns only after the store is updated.
        editor.commit();
    }

    //***************************************************************
    //control audio stream url link path source

    private String getAudioUrlPath() {

        // Builds a folder/file.mp3 path under a base folder chosen by the translation. Book
        // folders below 10 get a leading zero, and chapter files are zero-padded to two digits, or
        // to three for bookID 19, whose chapter count of 150 is the only three-digit one.
        // Examples: book 5 chapter 3 gives 05/03.mp3, book 19 chapter 7 gives 19/007.mp3, and book
        // 40 chapter 12 gives 40/12.mp3.
        if (BOL == true) //BOL Translation
        {
            if (chapterNum <= 9)//single digit
            {
                if (bookID <= 9) {
                    AudioUrlPath = "http://audio-host.example/Audio/" +
                    "0" + bookID + "/0" + chapterNum + ".mp3";
                }
                else {
                    // The doubled plus applies a unary plus to the int, so the string still
                    // contains the book number unchanged.
                    if (bookID == 19)
                    {
                        AudioUrlPath = "http://audio-host.example/Audio/" +
                                + bookID + "/00" + chapterNum + ".mp3";
                    }
                    else{
                        AudioUrlPath = "http://audio-host.example/Audio/" +
                                + bookID + "/0" + chapterNum + ".mp3";
                    }
                }
            } else {
                // Only bookID 19 has chapters of 100 or more, so no padding is needed here; for
                // example, chapter 119 gives 19/119.mp3.
                if (chapterNum >= 100) //three digit
                {
                    AudioUrlPath = "http://audio-host.example/Audio/" +
                            bookID + "/" + chapterNum + ".mp3";
                } else //two digit
                {
                    if (bookID <= 9) {
                        AudioUrlPath = "http://audio-host.example/Audio/" +
                                "0" + bookID + "/" + chapterNum + ".mp3";
                    }
                    else{
                        // Two-digit chapters of bookID 19 get one leading zero; for example,
                        // chapter 23 gives 19/023.mp3.
                        if (bookID==19)
                        {
                            AudioUrlPath = "http://audio-host.example/Audio/" +
                                    + bookID + "/0" + chapterNum + ".mp3";
                        }
                        else{
                            AudioUrlPath = "http://audio-host.example/Audio/" +
                            + bookID + "/" + chapterNum + ".mp3";
                        }

                    }
                }
            }
        } else {
            // Same padding rules as the branch above, under a different base folder.
            if (AVD == true)  //AVD
            {
                if (chapterNum <= 9)//single digit
                {
                    if (bookID <= 9) {
                        AudioUrlPath = "http://audio-host.example/AudioVandyck/" +
                                "0" + bookID + "/0" + chapterNum + ".mp3";
                    }
                    else{
                        if (bookID==19)
                        {
                            AudioUrlPath = "http://audio-host.example/AudioVandyck/" +
                                    + bookID + "/00" + chapterNum + ".mp3";
                        }
                        else{
                            AudioUrlPath = "http://audio-host.example/AudioVandyck/" +
                                    + bookID + "/0" + chapterNum + ".mp3";
                        }

                    }
                } else //two digit
                {
                    if (chapterNum >= 100) //three digit
                    {
                        AudioUrlPath = "http://audio-host.example/AudioVandyck/" + bookID + "/" + chapterNum + ".mp3";
                    } else {
                        if (bookID <= 9) {
                            AudioUrlPath = "http://audio-host.example/AudioVandyck/" +
                                    "0" + bookID + "/" + chapterNum + ".mp3";
                        }
                        else{
                            if (bookID==19)
                            {
                                AudioUrlPath = "http://audio-host.example/AudioVandyck/" +
                                        + bookID + "/0" + chapterNum + ".mp3";
                            }
                            else{
                                AudioUrlPath = "http://audio-host.example/AudioVandyck/" + bookID + "/" + chapterNum + ".mp3";
                            }

                        }
                    }
                }
            } else //NIV
            {
                // If none of the three flags is true, no branch assigns a path, and the previous
                // AudioUrlPath, possibly the one restored from preferences, is returned.
                if (NIV == true)  //NIV
                {
                    if (chapterNum <= 9)//single digit
                    {
                        if (bookID <= 9) {
                            AudioUrlPath = "http://audio-host.example/AudioNIV/" +
                                    "0" + bookID + "/0" + chapterNum + ".mp3";
                        }
                        else{
                            if (bookID==19)
                            {
                                AudioUrlPath = "http://audio-host.example/AudioNIV/" +
                                        + bookID + "/00" + chapterNum + ".mp3";
                            }
                            else{
                                AudioUrlPath = "http://audio-host.example/AudioNIV/" +
                                        + bookID + "/0" + chapterNum + ".mp3";
                            }

                        }
                    } else //two digit
                    {
                        if (chapterNum >= 100) //three digit
                        {
                            AudioUrlPath = "http://audio-host.example/AudioNIV/" + bookID + "/" + chapterNum + ".mp3";
                        } else {
                            if (bookID <= 9) {
                                AudioUrlPath = "http://audio-host.example/AudioNIV/" +
                                         "0" + bookID + "/" + chapterNum + ".mp3";
                            }
                            else{
                                if (bookID==19)
                                {
                                    AudioUrlPath = "http://audio-host.example/AudioNIV/" +
                                            + bookID + "/0" + chapterNum + ".mp3";
                                }
                                else{
                                    AudioUrlPath = "http://audio-host.example/AudioNIV/" +
                                            + bookID + "/" + chapterNum + ".mp3";
                                }

                            }


                        }
                    }
                }
            }

        }
        // The path is also kept in the field, so SavePrefrences persists it.
        return AudioUrlPath;

    }
}
