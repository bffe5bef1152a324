/*
 * Holds the love quiz's question texts and answer choices in shared static arrays, filled in from
 * Android string resources. Each category (lifestyle, interests, family, friends, relationship)
 * has a setter that fills a ten-entry question array and a setter that fills a matching ten-row
 * choice table, where row i gives the four options for question i. The arrays stay null until
 * their setter runs, so callers must invoke both setters for a category, passing a Context, before
 * reading it. The setters are independent of each other and can run in any order. The answer list
 * is a literal that is ready as soon as the class loads.
 */
package zenrerex.ml.lovestickers.lovequiz;

import android.content.Context;

import zenrerex.ml.lovestickers.R;

/**
 * Has only static members, so every caller shares one set of arrays; a later setter call replaces
 * what an earlier call stored for everyone.
 */
public class QuestionAnswer
{

	 /**
	  * Null until setquestionLifestyle runs; afterwards it holds ten question strings whose
	  * indexes match the rows of choicesLifeSTyle.
	  */
	 public static  String[] questionLifestyle;
	/**
	 * The only array set by a literal at class initialization, so it is never null and does not
	 * depend on a Context or on the device locale. Its four entries are fixed text and are not
	 * read from string resources.
	 */
	public static String[] correctAnswers = { "Season","April-May-June","Desi","Late Night" };
	/**
	 * Null until setquestionInterests runs; then ten strings, with index i matching row i of
	 * choicesInterests.
	 */
	public static String[] questionInterests;
	/**
	 * Null until setquestionFamily runs; then ten strings, with index i matching row i of
	 * choicesFamily.
	 */
	public static String[] questionFamily;
	/**
	 * Null until setquestionFriends runs; then ten strings, with index i matching row i of
	 * choicesFriends.
	 */
	public static String[] questionFriends;
	/**
	 * Null until setQuestionRelationship runs; then ten strings, with index i matching row i of
	 * choicesRelationship.
	 */
	public static String[] questionRelationship;
	/**
	 * A ten-by-four table: choicesLifeSTyle[i][0..3] are options a through d for
	 * questionLifestyle[i]. It is null until setchoicesLifeStyle runs.
	 */
	public static String[][]choicesLifeSTyle;
	/**
	 * A ten-by-four table of options for questionInterests, filled by setchoicesinterestes.
	 */
	public static String[][] choicesInterests;
	/**
	 * A ten-by-four table of options for questionFamily, filled by setchoicesFamily.
	 */
	public static String[][] choicesFamily;
	/**
	 * A ten-by-four table of options for questionFriends, filled by setchoicesFriends.
	 */
	public static String[][] choicesFriends;
	/**
	 * A ten-by-four table of options for questionRelationship, filled by setchoicesRelationship.
	 */
	public static String[][] choicesRelationship;
	/**
	 * Resolves question_1 through question_10 against the given Context's current configuration,
	 * so the text follows the locale active at call time. Strings already stored do not change if
	 * the locale changes later; only another call refreshes them. getString throws
	 * Resources.NotFoundException if an id has no value.
	 */
	public static void setquestionLifestyle(Context context) {
		// Builds a complete new array and then assigns it, so the field never holds a half-filled
		// array. Code that kept the old reference keeps the old strings. Only the resolved strings
		// are stored, never the Context itself.
		QuestionAnswer.questionLifestyle = new String[] {
				context.getResources().getString(R.string.question_1) ,
				context.getResources().getString(R.string.question_2) ,
				context.getResources().getString(R.string.question_3) ,
				context.getResources().getString(R.string.question_4) ,
				context.getResources().getString(R.string.question_5) ,
				context.getResources().getString(R.string.question_6) ,
				context.getResources().getString(R.string.question_7) ,
				context.getResources().getString(R.string.question_8) ,
				context.getResources().getString(R.string.question_9) ,
				context.getResources().getString(R.string.question_10)};
	}
	/**
	 * Fills questionInterests. The first seven entries come from the Iquestion_1 to Iquestion_7
	 * ids and the last three from the partner_fav_* ids. This order must stay in step with the
	 * rows built in setchoicesinterestes.
	 */
	public static void setquestionInterests(Context context) {
		// Ten entries in total. Moving or inserting one here without the same change in
		// choicesInterests would pair a question with another question's options.
		QuestionAnswer.questionInterests = new String[] {
				context.getResources().getString(R.string.Iquestion_1) ,
				context.getResources().getString(R.string.Iquestion_2) ,
				context.getResources().getString(R.string.Iquestion_3) ,
				context.getResources().getString(R.string.Iquestion_4) ,
				context.getResources().getString(R.string.Iquestion_5) ,
				context.getResources().getString(R.string.Iquestion_6) ,
				context.getResources().getString(R.string.Iquestion_7) ,
				context.getResources().getString(R.string.partner_fav_animal) ,
				context.getResources().getString(R.string.partner_fav_art) ,
				context.getResources().getString(R.string.partner_fav_tv_show_genre)};
	}
	/**
	 * Fills questionFamily from a mix of id names: six partners_favorite_* ids, then Fquestion_7
	 * to Fquestion_9, then sporting_event_question. The array index, not the id name, is what
	 * pairs each question with its choice row.
	 */
	public static void setquestionFamily(Context context) {
		// The order here must match setchoicesFamily row by row. For example, index 9
		// (sporting_event_question) pairs with the sporting_event_option_a to _d row.
		QuestionAnswer.questionFamily = new String[] {
				context.getResources().getString(R.string.partners_favorite_family_tradition) ,
				context.getResources().getString(R.string.partners_favorite_childhood_memory) ,
				context.getResources().getString(R.string.partners_favorite_family_dish),
				context.getResources().getString(R.string.partners_favorite_family_game),
				context.getResources().getString(R.string.partners_favorite_family_movie),
				context.getResources().getString(R.string.partners_favorite_family_member),
				context.getResources().getString(R.string.Fquestion_7) ,
				context.getResources().getString(R.string.Fquestion_8) ,
				context.getResources().getString(R.string.Fquestion_9) ,
				context.getResources().getString(R.string.sporting_event_question)};
	}
	/**
	 * Fills questionFriends with ten strings. Entries 6 to 8 (favorite_event,
	 * partners_favorite_activity, where_partner_met_friend) break the question_* naming pattern
	 * but are paired by position like the rest.
	 */
	public static void setquestionFriends(Context context) {
		// A new array replaces the previous one on every call, so calling this again after a
		// locale change refreshes the friends questions.
		QuestionAnswer.questionFriends = new String[] {
				context.getResources().getString(R.string.question_favorite_activity),
				context.getResources().getString(R.string.question_favorite_memory),
				context.getResources().getString(R.string.question_keep_in_touch),
				context.getResources().getString(R.string.question_favorite_food),
				context.getResources().getString(R.string.question_favorite_movie),
				context.getResources().getString(R.string.question_favorite_music),
				context.getResources().getString(R.string.favorite_event),
				context.getResources().getString(R.string.partners_favorite_activity),
				context.getResources().getString(R.string.where_partner_met_friend),
				context.getResources().getString(R.string.question_hangout_frequency) };
	}
	/**
	 * Fills questionRelationship with ten strings. Index 8 (movie_genre_question) and index 9
	 * (dining_decision_question) pair with the genre row and the dining row in
	 * setchoicesRelationship.
	 */
	public static void setQuestionRelationship(Context context)
	{
		// The whole array is built before assignment, so a NotFoundException thrown partway
		// through leaves the previous value, or null, in place.
		QuestionAnswer.questionRelationship=new String[]{
				context.getResources().getString(R.string.important_quality_question),
				context.getResources().getString(R.string.value_question),
				context.getResources().getString(R.string.appreciation_question),
				context.getResources().getString(R.string.date_question),
				context.getResources().getString(R.string.physical_affection_question),
				context.getResources().getString(R.string.showing_love_question),
				context.getResources().getString(R.string.conflict_question),
				context.getResources().getString(R.string.pda_question),
				context.getResources().getString(R.string.movie_genre_question),
				context.getResources().getString(R.string.dining_decision_question)
		};
	}



	/**
	 * Builds the lifestyle choice table so that row r holds question_(r+1)_option_a to _d. For
	 * example, row 0 holds question_1_option_a..d and row 9 holds question_10_option_a..d.
	 */
	public static void setchoicesLifeStyle(Context context)
	{
		// The trailing comma after each row and after the last option is legal in Java array
		// initializers and adds no element, so every row has exactly four strings and the table
		// has ten rows.
		QuestionAnswer.choicesLifeSTyle = new String[][] {
				{ context.getResources().getString(R.string.question_1_option_a),
						context.getResources().getString(R.string.question_1_option_b),
						context.getResources().getString(R.string.question_1_option_c),
						context.getResources().getString(R.string.question_1_option_d),},
				{ context.getResources().getString(R.string.question_2_option_a),
						context.getResources().getString(R.string.question_2_option_b),
						context.getResources().getString(R.string.question_2_option_c),
						context.getResources().getString(R.string.question_2_option_d),},
				{ context.getResources().getString(R.string.question_3_option_a),
						context.getResources().getString(R.string.question_3_option_b),
						context.getResources().getString(R.string.question_3_option_c),
						context.getResources().getString(R.string.question_3_option_d),},
				{ context.getResources().getString(R.string.question_4_option_a),
						context.getResources().getString(R.string.question_4_option_b),
						context.getResources().getString(R.string.question_4_option_c),
						context.getResources().getString(R.string.question_4_option_d),},
				{ context.getResources().getString(R.string.question_5_option_a),
						context.getResources().getString(R.string.question_5_option_b),
						context.getResources().getString(R.string.question_5_option_c),
						context.getResources().getString(R.string.question_5_option_d),},
				{ context.getResources().getString(R.string.question_6_option_a),
						context.getResources().getString(R.string.question_6_option_b),
						context.getResources().getString(R.string.question_6_option_c),
						context.getResources().getString(R.string.question_6_option_d),},
				{ context.getResources().getString(R.string.question_7_option_a),
						context.getResources().getString(R.string.question_7_option_b),
						context.getResources().getString(R.string.question_7_option_c),
						context.getResources().getString(R.string.question_7_option_d),},
				{ context.getResources().getString(R.string.question_8_option_a),
						context.getResources().getString(R.string.question_8_option_b),
						context.getResources().getString(R.string.question_8_option_c),
						context.getResources().getString(R.string.question_8_option_d),},
				{ context.getResources().getString(R.string.question_9_option_a),
						context.getResources().getString(R.string.question_9_option_b),
						context.getResources().getString(R.string.question_9_option_c),
						context.getResources().getString(R.string.question_9_option_d),},
				{ context.getResources().getString(R.string.question_10_option_a),
						context.getResources().getString(R.string.question_10_option_b),
						context.getResources().getString(R.string.question_10_option_c),
						context.getResources().getString(R.string.question_10_option_d),},
		};
	}
	/**
	 * Builds choicesInterests. Rows 0 to 6 use Iquestion_N_option_a..d, and rows 7 to 9 use the
	 * partner_fav_* option ids, in the same order as questionInterests.
	 */
	public static void setchoicesinterestes(Context context)
	{
		// Each inner array keeps options in a, b, c, d order, so index 0 is always option a. Code
		// that maps a picked index back to a letter depends on this order.
		QuestionAnswer.choicesInterests=new String[][] {
				{ context.getResources().getString(R.string.Iquestion_1_option_a),
						context.getResources().getString(R.string.Iquestion_1_option_b),
						context.getResources().getString(R.string.Iquestion_1_option_c),
						context.getResources().getString(R.string.Iquestion_1_option_d),},
				{ context.getResources().getString(R.string.Iquestion_2_option_a),
						context.getResources().getString(R.string.Iquestion_2_option_b),
						context.getResources().getString(R.string.Iquestion_2_option_c),
						context.getResources().getString(R.string.Iquestion_2_option_d),},
				{ context.getResources().getString(R.string.Iquestion_3_option_a),
						context.getResources().getString(R.string.Iquestion_3_option_b),
						context.getResources().getString(R.string.Iquestion_3_option_c),
						context.getResources().getString(R.string.Iquestion_3_option_d),},
				{ context.getResources().getString(R.string.Iquestion_4_option_a),
						context.getResources().getString(R.string.Iquestion_4_option_b),
						context.getResources().getString(R.string.Iquestion_4_option_c),
						context.getResources().getString(R.string.Iquestion_4_option_d),},
				{ context.getResources().getString(R.string.Iquestion_5_option_a),
						context.getResources().getString(R.string.Iquestion_5_option_b),
						context.getResources().getString(R.string.Iquestion_5_option_c),
						context.getResources().getString(R.string.Iquestion_5_option_d),},
				{ context.getResources().getString(R.string.Iquestion_6_option_a),
						context.getResources().getString(R.string.Iquestion_6_option_b),
						context.getResources().getString(R.string.Iquestion_6_option_c),
						context.getResources().getString(R.string.Iquestion_6_option_d),},
				{ context.getResources().getString(R.string.Iquestion_7_option_a),
						context.getResources().getString(R.string.Iquestion_7_option_b),
						context.getResources().getString(R.string.Iquestion_7_option_c),
						context.getResources().getString(R.string.Iquestion_7_option_d),},
				{ context.getResources().getString(R.string.partner_fav_animal_option_a),
						context.getResources().getString(R.string.partner_fav_animal_option_b),
						context.getResources().getString(R.string.partner_fav_animal_option_c),
						context.getResources().getString(R.string.partner_fav_animal_option_d),},
				{ context.getResources().getString(R.string.partner_fav_art_option_a),
						context.getResources().getString(R.string.partner_fav_art_option_b),
						context.getResources().getString(R.string.partner_fav_art_option_c),
						context.getResources().getString(R.string.partner_fav_art_option_d),},
				{ context.getResources().getString(R.string.partner_fav_tv_show_genre_option_a),
						context.getResources().getString(R.string.partner_fav_tv_show_genre_option_b),
						context.getResources().getString(R.string.partner_fav_tv_show_genre_option_c),
						context.getResources().getString(R.string.partner_fav_tv_show_genre_option_d),},

		};
	}
	/**
	 * Builds choicesFamily. Its row order mirrors setquestionFamily: six partners_favorite_* rows
	 * with _a.._d suffixes, then Fquestion_7 to _9 option rows, then the sporting_event options.
	 */
	public  static void setchoicesFamily(Context context)
	{
		// Ten rows of four options; the trailing commas do not add empty entries.
		QuestionAnswer.choicesFamily=new String[][]{
				{   context.getResources().getString(R.string.partners_favorite_family_tradition_a),
						context.getResources().getString(R.string.partners_favorite_family_tradition_b),
						context.getResources().getString(R.string.partners_favorite_family_tradition_c),
						context.getResources().getString(R.string.partners_favorite_family_tradition_d),},
				{    context.getResources().getString(R.string.partners_favorite_childhood_memory_a),
						context.getResources().getString(R.string.partners_favorite_childhood_memory_b),
						context.getResources().getString(R.string.partners_favorite_childhood_memory_c),
						context.getResources().getString(R.string.partners_favorite_childhood_memory_d),},
				{      context.getResources().getString(R.string.partners_favorite_family_dish_a),
						context.getResources().getString(R.string.partners_favorite_family_dish_b),
						context.getResources().getString(R.string.partners_favorite_family_dish_c),
						context.getResources().getString(R.string.partners_favorite_family_dish_d),},
				{    context.getResources().getString(R.string.partners_favorite_family_game_a),
						context.getResources().getString(R.string.partners_favorite_family_game_b),
						context.getResources().getString(R.string.partners_favorite_family_game_c),
						context.getResources().getString(R.string.partners_favorite_family_game_d),},
				{  context.getResources().getString(R.string.partners_favorite_family_movie_a),
						context.getResources().getString(R.string.partners_favorite_family_movie_b),
						context.getResources().getString(R.string.partners_favorite_family_movie_c),
						context.getResources().getString(R.string.partners_favorite_family_movie_d),},
				{   context.getResources().getString(R.string.partners_favorite_family_member_a),
						context.getResources().getString(R.string.partners_favorite_family_member_b),
						context.getResources().getString(R.string.partners_favorite_family_member_c),
						context.getResources().getString(R.string.partners_favorite_family_member_d),},
				{ context.getResources().getString(R.string.Fquestion_7_option_a),
						context.getResources().getString(R.string.Fquestion_7_option_b),
						context.getResources().getString(R.string.Fquestion_7_option_c),
						context.getResources().getString(R.string.Fquestion_7_option_d),},
				{  context.getResources().getString(R.string.Fquestion_8_option_a),
						context.getResources().getString(R.string.Fquestion_8_option_b),
						context.getResources().getString(R.string.Fquestion_8_option_c),
						context.getResources().getString(R.string.Fquestion_8_option_d),},
				{    context.getResources().getString(R.string.Fquestion_9_option_a),
						context.getResources().getString(R.string.Fquestion_9_option_b),
						context.getResources().getString(R.string.Fquestion_9_option_c),
						context.getResources().getString(R.string.Fquestion_9_option_d),},
				{   context.getResources().getString(R.string.sporting_event_option_a),
						context.getResources().getString(R.string.sporting_event_option_b),
						context.getResources().getString(R.string.sporting_event_option_c),
						context.getResources().getString(R.string.sporting_event_option_d),},
		};
	}
	/**
	 * Builds choicesFriends. Rows 6 to 8 use option ids named after their content (festivals,
	 * going to the movies, where they met) rather than a shared question prefix, but still list
	 * options a to d in order, with four per row.
	 */
	public static void setchoicesFriends(Context context)
	{
		// Row i answers questionFriends[i]. For example, row 9 (option_hangout_frequency_a..d)
		// answers question_hangout_frequency at index 9.
		QuestionAnswer.choicesFriends = new String[][]{
				{ context.getResources().getString(R.string.option_favorite_activity_a),
						context.getResources().getString(R.string.option_favorite_activity_b),
						context.getResources().getString(R.string.option_favorite_activity_c),
						context.getResources().getString(R.string.option_favorite_activity_d)},
				{ context.getResources().getString(R.string.option_favorite_memory_a),
						context.getResources().getString(R.string.option_favorite_memory_b),
						context.getResources().getString(R.string.option_favorite_memory_c),
						context.getResources().getString(R.string.option_favorite_memory_d)},
				{ context.getResources().getString(R.string.option_keep_in_touch_a),
						context.getResources().getString(R.string.option_keep_in_touch_b),
						context.getResources().getString(R.string.option_keep_in_touch_c),
						context.getResources().getString(R.string.option_keep_in_touch_d)},
				{ context.getResources().getString(R.string.option_favorite_food_a),
						context.getResources().getString(R.string.option_favorite_food_b),
						context.getResources().getString(R.string.option_favorite_food_c),
						context.getResources().getString(R.string.option_favorite_food_d)},
				{ context.getResources().getString(R.string.option_favorite_movie_a),
						context.getResources().getString(R.string.option_favorite_movie_b),
						context.getResources().getString(R.string.option_favorite_movie_c),
						context.getResources().getString(R.string.option_favorite_movie_d)},
				{ context.getResources().getString(R.string.option_favorite_music_a),
						context.getResources().getString(R.string.option_favorite_music_b),
						context.getResources().getString(R.string.option_favorite_music_c),
						context.getResources().getString(R.string.option_favorite_music_d)},
				{ context.getResources().getString(R.string.option_a_festivals),
						context.getResources().getString(R.string.option_b_concerts),
						context.getResources().getString(R.string.option_c_sporting_events),
						context.getResources().getString(R.string.option_d_art_exhibitions)},
				{ context.getResources().getString(R.string.option_a_go_to_the_movies),
						context.getResources().getString(R.string.option_b_play_video_games),
						context.getResources().getString(R.string.option_c_go_out_to_eat),
						context.getResources().getString(R.string.option_d_go_on_a_hike)},
				{ context.getResources().getString(R.string.option_a_high_school),
						context.getResources().getString(R.string.option_b_college),
						context.getResources().getString(R.string.option_c_work),
						context.getResources().getString(R.string.option_d_through_a_mutual_friend)},
				{ context.getResources().getString(R.string.option_hangout_frequency_a),
						context.getResources().getString(R.string.option_hangout_frequency_b),
						context.getResources().getString(R.string.option_hangout_frequency_c),
						context.getResources().getString(R.string.option_hangout_frequency_d) },
		};
	}
	/**
	 * Builds choicesRelationship with each row on one line. Rows 0 to 7 use <topic>_a.._d ids. Row
	 * 8 lists four genre strings for movie_genre_question, and row 9 lists four dining_decision_*
	 * strings for dining_decision_question.
	 */
	public static void setchoicesRelationship(Context context)
	{
		// Every row has four entries, matching the other choice tables, so code that reads any
		// category's options can assume indexes 0 to 3 exist.
		QuestionAnswer.choicesRelationship= new String[][]{
				{ context.getResources().getString(R.string.important_quality_a),context.getResources().getString(R.string.important_quality_b),context.getResources().getString(R.string.important_quality_c),context.getResources().getString(R.string.important_quality_d)},
				{ context.getResources().getString(R.string.value_a),context.getResources().getString(R.string.value_b),context.getResources().getString(R.string.value_c),context.getResources().getString(R.string.value_d)},
				{ context.getResources().getString(R.string.appreciation_a),context.getResources().getString(R.string.appreciation_b),context.getResources().getString(R.string.appreciation_c),context.getResources().getString(R.string.appreciation_d)},
				{ context.getResources().getString(R.string.date_a),context.getResources().getString(R.string.date_b),context.getResources().getString(R.string.date_c),context.getResources().getString(R.string.date_d)},
				{ context.getResources().getString(R.string.physical_affection_a),context.getResources().getString(R.string.physical_affection_b),context.getResources().getString(R.string.physical_affection_c),context.getResources().getString(R.string.physical_affection_d)},
				{ context.getResources().getString(R.string.showing_love_a),context.getResources().getString(R.string.showing_love_b),context.getResources().getString(R.string.showing_love_c),context.getResources().getString(R.string.showing_love_d)},
				{ context.getResources().getString(R.string.conflict_a),context.getResources().getString(R.string.conflict_b),context.getResources().getString(R.string.conflict_c),context.getResources().getString(R.string.conflict_d)},
				{ context.getResources().getString(R.string.pda_a),context.getResources().getString(R.string.pda_b),context.getResources().getString(R.string.pda_c),context.getResources().getString(R.string.pda_d)},
				{ context.getResources().getString(R.string.horror_genre),context.getResources().getString(R.string.thriller_genre),context.getResources().getString(R.string.drama_genre),context.getResources().getString(R.string.action_genre)},
				{ context.getResources().getString(R.string.dining_decision_coin),context.getResources().getString(R.string.dining_decision_partner),context.getResources().getString(R.string.dining_decision_random),context.getResources().getString(R.string.dining_decision_alternate)},
		};


	}


}
