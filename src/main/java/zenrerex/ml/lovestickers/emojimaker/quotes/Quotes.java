/*
 * Runs a quote picker screen with three tabs, each backed by its own fixed list of phrases, and
 * one RecyclerView that shows the selected tab's list through QuoteAdapter. onCreate copies the
 * three string arrays into lists, styles the first tab as selected and attaches an adapter over
 * its list. It then wires each tab so that a tap restyles all three tabs and swaps in a new
 * adapter over that tab's list. Picking a row is handled inside QuoteAdapter, which sets this
 * activity's result and finishes it; the back icon and the system back button finish it without a
 * result. The tapped tab gets the bgbar color, bold text and a visible dot, while the other two
 * get bgbarno, normal text and a hidden dot.
 */
package zenrerex.ml.lovestickers.emojimaker.quotes;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import zenrerex.ml.lovestickers.R;

public class Quotes extends AppCompatActivity {


    /**
     * Tab containers, their labels and their dot indicators, in the same order in each group: the
     * first of each trio belongs to the tab showing quotelisstTwo, the second to quotelisstThree,
     * the third to quotelisstMulti.
     */
    RelativeLayout twoWL,threeWL, MultiWL;
    TextView twoWT, threeWT, multiWT;
    ImageView twoWD, threeWD, MultiWD;
    ImageView Backquote;
    RecyclerView quoteRecycler;
    /**
     * Replaced on every tab tap; only the latest instance is attached to quoteRecycler.
     */
    QuoteAdapter quoteAdapter;


    /**
     * Filled once in onCreate from the matching arrays below and handed to QuoteAdapter by
     * reference, so the adapter reads these same lists.
     */
    List<String> quotelisstTwo;
    List<String> quotelisstThree;
    List<String> quotelisstMulti;


    /**
     * Short phrases for the default tab. Some strings repeat, for example "Try something new.",
     * and each copy becomes its own row because the copy loop in onCreate keeps every entry.
     */
    String[] quoteLTwo={
            "Go for it.",
            "I trust you.",
            "I’ll be there.",
            "I love you.",
            "You are Hubby",
            "You are Special",
            "You are Sunshine",
            "Maybe you’re right.",
            "Got your back.",
            "How are you?",
            "I want you.",
            "Get lost, creep.",
            "Let’s get high.",
            "I respect you.",
            "Please forgive me.",
            "Now or never.",
            "Get enough sleep.",
            "I miss you.",
            "Let’s get drunk.",
            "Nurture your best.",
            "Let’s just dance.",
            "Let it go.",
            "Try something new.",
            "Keep it legal.",
            "I am sorry.",
            "Thanks so much.",
            "Protect your health.",
            "Do it now.",
            "Appreciate the moment.",
            "Be a giver.",
            "Block out haters.",
            "Change is good.",
            "Count your blessings.",
            "Against all odds.",
            "All is well.",
            "Try something new.",
            "Dreams come true.",
            "Never give up.",
            "Winners never quit.",
            "Success breeds success.",
            "Never look back.",
            "Now or never.",
            "Make it happen.",
            "Be obsessively grateful.",
            "Good vibes only.",
            "Feed your soul.",
            "You are enough.",
            "Nobody is perfect.",
            "Keep it cool.",
            "Learn from yesterday.",
            "Try something new.",
            "Never stop dreaming.",
            "Learn from yesterday.",
            "Keep it fun.",
            "Don’t drive drunk.",
            "Celebrate your victories.",
            "Let’s be friends.",
            "This is music.",
            "Over and out.",
            "Where are you?",
            "Wake your dreams.",
            "Life won’t wait.",
            "Believe in yourself.",
            "Let it be.",
            "Hold my hand.",
            "Who are you?",
            "This will pass.",
            "Speak the truth.",
            "Live your potential.",
            "Live, learn, love.",
            "Love conquers all.",
            "Love endures delay.",
            "Love, light, laughter.",
            "Love your enemies.",
            "Love your job.",
            "Love your parents.",
            "Maintain your integrity.",
            "Make enough money.",
            "Have meaningful goals.",
            "Make new friends.",
            "Make people grin.",
            "Make somebody’s day.",
            "Make things happy.",
            "Never hold grudges.",
            "Never look back.",
            "No strings attached.",
            "Nurture your best.",
            "Only hope remains.",
            "Organize your life.",
            "Passion, strength, fire.",
            "Pick yourself flowers.",
            "Plan your vacation.",
            "Please forgive me.",
            "Procrastination steals time.",
            "Rain will fall.",
            "Read a book.",
            "Read interesting articles.",
            "Ready… Aim… Fire.",
            "Remember to live.",
            "Respect your elders.",
            "Ride or die.",
            "Save every penny.",
            "Seize the day.",
            "Shine your light.",
            "Creativity takes courage.",
            "Don’t overthink it.",
            "Try new things.",
            "Nourish your soul.",
            "Happiness is homemade.",
            "Be the exception.",
            "Conquer from within.",
            "Escape the ordinary.",
            "Aspire to inspire.",
    };
    /**
     * Phrases for the second tab; they largely overlap quoteLTwo, partly in a different order, so
     * the two tabs show many of the same rows.
     */
    String[] quoteLThree={
            "I’ll be there.",
            "I love you.",
            "Maybe you’re right.",
            "I trust you.",
            "Go for it.",
            "Got your back.",
            "How are you?",
            "I want you.",
            "Get lost, creep.",
            "Let’s get high.",
            "I respect you.",
            "Please forgive me.",
            "Now or never.",
            "Get enough sleep.",
            "I miss you.",
            "Let’s get drunk.",
            "Nurture your best.",
            "Let’s just dance.",
            "Let it go.",
            "Try something new.",
            "Keep it legal.",
            "I am sorry.",
            "Thanks so much.",
            "Protect your health.",
            "Do it now.",
            "Appreciate the moment.",
            "Be a giver.",
            "Block out haters.",
            "Change is good.",
            "Count your blessings.",
            "Against all odds.",
            "All is well.",
            "Try something new.",
            "Dreams come true.",
            "Never give up.",
            "Winners never quit.",
            "Success breeds success.",
            "Never look back.",
            "Now or never.",
            "Make it happen.",
            "Be obsessively grateful.",
            "Good vibes only.",
            "Feed your soul.",
            "You are enough.",
            "Nobody is perfect.",
            "Keep it cool.",
            "Learn from yesterday.",
            "Try something new.",
            "Never stop dreaming.",
            "Learn from yesterday.",
            "Keep it fun.",
            "Don’t drive drunk.",
            "Celebrate your victories.",
            "Let’s be friends.",
            "This is music.",
            "Over and out.",
            "Where are you?",
            "Wake your dreams.",
            "Life won’t wait.",
            "Believe in yourself.",
            "Let it be.",
            "Hold my hand.",
            "Who are you?",
            "This will pass.",
            "Speak the truth.",
            "Live your potential.",
            "Live, learn, love.",
            "Love conquers all.",
            "Love endures delay.",
            "Love, light, laughter.",
            "Love your enemies.",
            "Love your job.",
            "Love your parents.",
            "Maintain your integrity.",
            "Make enough money.",
            "Have meaningful goals.",
            "Make new friends.",
            "Make people grin.",
            "Make somebody’s day.",
            "Make things happy.",
            "Never hold grudges.",
            "Never look back.",
            "No strings attached.",
            "Nurture your best.",
            "Only hope remains.",
            "Organize your life.",
            "Passion, strength, fire.",
            "Pick yourself flowers.",
            "Plan your vacation.",
            "Please forgive me.",
            "Procrastination steals time.",
            "Rain will fall.",
            "Read a book.",
            "Read interesting articles.",
            "Ready… Aim… Fire.",
            "Remember to live.",
            "Respect your elders.",
            "Ride or die.",
            "Save every penny.",
            "Seize the day.",
            "Shine your light.",
            "Creativity takes courage.",
            "Don’t overthink it.",
            "Try new things.",
            "Nourish your soul.",
            "Happiness is homemade.",
            "Be the exception.",
            "Conquer from within.",
            "Escape the ordinary.",
            "Aspire to inspire.",
    };
    /**
     * Longer quotes for the third tab. Where an entry has an attribution after the dash, it is
     * part of the same string, so it is shown, copied and returned to the caller along with the
     * quote when the row is picked.
     */
    String[] quoteLMulti={
            "Love is what makes the ride worthwhile. – Franklin P. Jones",
            "If I know what love is, it is because of you. – Hermann Hesse",
            "Trust your intuition and be guided by love. – Charles Eisenstein",
            "Women are meant to be loved, not to be understood. – Oscar Wilde",
            "You make me want to be a better man. – Melvin Udall",
            "We love because it’s the only true adventure. – Nikki Giovanni",
            "Thinking of you keeps me awake. Dreaming of you keeps me asleep. Being with you keeps me alive. – Unknown",
            "A man is already halfway in love with any woman who listens to him. – Brendan Francis",
            "He is not a lover who does not love forever. – Euripides",
            "Love does not begin and end the way we seem to think it does. Love is a battle, love is a war; love is a growing up. – James Baldwin",
            "Love is a thing that is full of cares and fears. – Ovid",
            "Love is not love until love’s vulnerable. – Theodore Roethke",
            "Love is like the wind, you can’t see it but you can feel it. – Nicholas Sparks",
            "Love is the magician that pulls man out of his own hat. – Ben Hecht" ,
            "Romance is the glamour which turns the dust of everyday life into a golden haze. – Elinor Glyn",
            "Love is the strange bewilderment which overtakes one person on account of another person. – James Thurber",
            "One word frees us of all the weight and pain of life: that word is love. – Sophocles",
            "Love all, trust a few, do wrong to none. – William Shakespeare",
            "You call it madness, but I call it love. – Don Byas",
            "We can only learn to love by loving. – Iris Murdoch",
            "A life lived in love will never be dull. – Leo Buscaglia",
            "All you need is love. – Paul McCartney",
            "Love is shown more in deeds than in words. – Saint Ignatius",
            "Love is friendship on fire. – Susan Sontag",
            "The love we give away is the only love we keep. – Elbert Hubbard",
            "Life is the first gift, love is the second, and understanding the third. – Marge Piercy",
            "You never lose by loving. You always lose by holding back. – Barbara De Angelis",
            "I love You, I Like You, I want to Live With You.",
            "You are My Smile, You are my Blessing, You are Mine.",
            "Being deeply loved by someone gives you strength, while loving someone deeply gives you courage. – Lao Tzu",
            "Love is a great master. It teaches us to be what we never were. – Moliere",
            "You are Mine and I Belongs to You. That is it.",
            "Kindness in words creates confidence. Kindness in thinking creates profundity. Kindness in giving creates love. – Lao Tzu"
    };


    /**
     * All setup happens here once; the tab listeners read the fields rather than local copies, so
     * they always see the current lists and views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, otherwise they find nothing, return null
        // and the listener setup throws.
        setContentView(R.layout.activity_quotes);

        // Created empty here and filled by the loops below before any adapter sees them.
        quotelisstTwo=new ArrayList<>();
        quotelisstThree=new ArrayList<>();
        quotelisstMulti=new ArrayList<>();

        // Each lookup is cast to the view type the listeners use; if the view at that id is of
        // another type, onCreate throws ClassCastException here.
        twoWL = (RelativeLayout) findViewById(R.id.twoWlayout);  threeWL = (RelativeLayout) findViewById(R.id.ThreeWlayout);  MultiWL = (RelativeLayout) findViewById(R.id.MultiWlayout);
        twoWT = (TextView) findViewById(R.id.twoWTv); threeWT =  (TextView) findViewById(R.id.ThreeWTv); multiWT =  (TextView) findViewById(R.id.MultiWTv);
        twoWD = (ImageView) findViewById(R.id.dotTwo); threeWD = (ImageView) findViewById(R.id.dotThree);MultiWD =  (ImageView) findViewById(R.id.dotMulti);




        // Only the backgrounds mark the first tab as selected at start; the bold label and the dot
        // states come from the layout until a tab is tapped, at which point all three tabs are set
        // explicitly.
        twoWL.setBackgroundColor(getResources().getColor(R.color.bgbar));
        threeWL.setBackgroundColor(getResources().getColor(R.color.bgbarno));
        MultiWL.setBackgroundColor(getResources().getColor(R.color.bgbarno));


        // Copies each array element into its list in index order, so row N in the RecyclerView is
        // array index N; for example, row 0 of the default tab is "Go for it.".
        for (int i=0;i<quoteLTwo.length;i++)
        {
            quotelisstTwo.add(quoteLTwo[i]);
        }
        for (int i=0;i<quoteLThree.length;i++)
        {

            quotelisstThree.add(quoteLThree[i]);
        }
        for (int i=0;i<quoteLMulti.length;i++)
        {

            quotelisstMulti.add(quoteLMulti[i]);
        }

        Backquote = (ImageView) findViewById(R.id.backGreeting);


        // One RecyclerView is shared by all three tabs; switching tabs changes only what it is
        // bound to.
        quoteRecycler =findViewById(R.id.greetingRecycler);
        // The LinearLayoutManager uses its default vertical orientation and is set once; later tab
        // taps replace only the adapter, so this layout manager carries over.
        quoteRecycler.setLayoutManager(new LinearLayoutManager(this));

        // Passing this activity as the Context matters: QuoteAdapter casts it to Activity to set
        // the result and finish when a row is tapped.
        quoteAdapter= new QuoteAdapter(this, quotelisstTwo);
        quoteRecycler.setAdapter(quoteAdapter);

        // Selects the default tab: marks it, resets the other two and shows quotelisstTwo.
        twoWL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                                twoWL.setBackgroundColor(getResources().getColor(R.color.bgbar));
                                threeWL.setBackgroundColor(getResources().getColor(R.color.bgbarno));
                                MultiWL.setBackgroundColor(getResources().getColor(R.color.bgbarno));


                                // The bold label uses setTypeface(typeface, BOLD), while the
                                // others use Typeface.create(..., NORMAL). Passing NORMAL to
                                // setTypeface would keep an already bold typeface bold; creating a
                                // normal variant of the current face is what clears the bold left
                                // by an earlier tap.
                                twoWT.setTypeface(twoWT.getTypeface(), Typeface.BOLD);
                                threeWT.setTypeface(Typeface.create(threeWT.getTypeface(), Typeface.NORMAL));
                                multiWT.setTypeface(Typeface.create(multiWT.getTypeface(), Typeface.NORMAL));


                // GONE rather than INVISIBLE, so hidden dots take no space in the tab layout.
                twoWD.setVisibility(View.VISIBLE);
                    threeWD.setVisibility(View.GONE);
                    MultiWD.setVisibility(View.GONE);
                // A new adapter over the selected list is built on each tap, including a tap on
                // the tab already shown; setAdapter then drops the old adapter's rows and binds
                // the new ones.
                quoteAdapter= new QuoteAdapter(Quotes.this, quotelisstTwo);
                quoteRecycler.setAdapter(quoteAdapter);
            }
        });

        // Same steps as the first tab, with the second tab marked and quotelisstThree shown. The
        // three handlers must be kept in step, since each one sets all nine tab views.
        threeWL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                                twoWL.setBackgroundColor(getResources().getColor(R.color.bgbarno));
                                threeWL.setBackgroundColor(getResources().getColor(R.color.bgbar));
                                MultiWL.setBackgroundColor(getResources().getColor(R.color.bgbarno));


                                twoWT.setTypeface(Typeface.create(twoWT.getTypeface(), Typeface.NORMAL));
                                threeWT.setTypeface(threeWT.getTypeface(), Typeface.BOLD);
                                multiWT.setTypeface(Typeface.create(multiWT.getTypeface(), Typeface.NORMAL));


                twoWD.setVisibility(View.GONE);
                    threeWD.setVisibility(View.VISIBLE);
                    MultiWD.setVisibility(View.GONE);
                    quoteAdapter= new QuoteAdapter(Quotes.this, quotelisstThree);
                    quoteRecycler.setAdapter(quoteAdapter);
            }
        });

        // Same steps again, with the third tab marked and the longer quotes of quotelisstMulti
        // shown.
        MultiWL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                                twoWL.setBackgroundColor(getResources().getColor(R.color.bgbarno));
                                threeWL.setBackgroundColor(getResources().getColor(R.color.bgbarno));
                                MultiWL.setBackgroundColor(getResources().getColor(R.color.bgbar));


                                twoWT.setTypeface(Typeface.create(twoWT.getTypeface(), Typeface.NORMAL));
                                threeWT.setTypeface(Typeface.create(threeWT.getTypeface(), Typeface.NORMAL));
                                multiWT.setTypeface(multiWT.getTypeface(), Typeface.BOLD);


                twoWD.setVisibility(View.GONE);
                    threeWD.setVisibility(View.GONE);
                    MultiWD.setVisibility(View.VISIBLE);
                    quoteAdapter= new QuoteAdapter(Quotes.this, quotelisstMulti);
                    quoteRecycler.setAdapter(quoteAdapter);
            }
        });

        // Leaves without calling setResult, so the caller gets RESULT_CANCELED and no quote; only
        // a row tap in QuoteAdapter returns one.
        Backquote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Finishes the same way as the back icon, with no result set.
     */
    @Override
    public void onBackPressed()
    {
        finish();
    }
}
