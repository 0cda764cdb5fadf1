/*
 * Exercises the domain classes against DataAccess persistence as a JUnit 3 TestCase. setUp
 * rebuilds users, groups, questions, answers and a questionnaire before each test method, and the
 * tests store objects, change them in memory, store them again and then delete them by ID or name,
 * mostly printing results rather than asserting. Only testUser uses assertions, on user existence
 * and e-mail validity. main runs the suite built by suite through the text TestRunner.
 */
package net.sourceforge.dorritia;

import java.util.ArrayList;
import java.util.Date;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class TestOrDie extends TestCase {

    /**
     * Shared fixtures; JUnit creates a new instance for each test method and setUp assigns the
     * ones the tests use, so no fixture state carries from one test method to the next.
     */
    protected Answer an1, an2;

    protected User u1, u2, u3;
    protected UserGroup g1, g2;
    protected AccessControl a1, a2;

    protected QuestionMultipleChoice q1;
    protected QuestionFreeText q2;

    protected AnswerMultipleChoice aM1;
    protected AnswerFreeText aF1;
    protected Questionnaire Qu1;
    protected ArrayList tempArrayList;


    /**
     * Runs before each test method; the seven-argument User constructor encrypts "password" for
     * each of the three users, and q1 starts with eight choices.
     */
    protected void setUp() {
        u2 = new User("usertwo", "password", "normal", "user2@mail.example", "Test Person One", "Aalborg", "Denmark");
        u1 = new User("userone", "password", "normal", "user1@mail.example", "Test Person One", "Aalborg", "Denmark");
        u3 = new User("userthree", "password", "normal", "user3@mail.example", "Test Person Two", "Aalborg", "Denmark");
        g1 = new UserGroup("DAT1");
        g2 = new UserGroup("CS");
        q1 = new QuestionMultipleChoice("hvordan synes du selv det g\u00e5r",
            new String[]{"choice0", "choice1", "choice2", "choice3", "choice4", "choice5", "choice6", "choice7"}, true);
        // The answer fixtures point at question IDs 666 and 999 and at choice 2 without any
        // matching questions being stored; Qu1 gets ID 666, which testEvaluation reads back as its
        // questionnaire ID.
        int aM1questionID=666;
        int aF1questionID=999;
        int aM1choice=2;
        String aF1freeText=new String("Good evaluation");
        int Qu1ID=666;
        aM1=new AnswerMultipleChoice(aM1questionID,aM1choice);
        aF1=new AnswerFreeText(aF1questionID,aF1freeText);
        Qu1=new Questionnaire();
        Qu1.setQuestionnaireID(Qu1ID);
        q2 = new QuestionFreeText("tomt sp\u00f8rgsm\u00e5l", true);
        q2 = new QuestionFreeText("tomt sp\u00f8rgsm\u00e5l", true);
    }

    /**
     * Stores both groups and both users first, then after each addParent stores the user and that
     * group again.
     */
    public void testUserGroupsStorage() {

        DataAccess.storeUserGroup(g1);
        DataAccess.storeUserGroup(g2);
        DataAccess.storeUser(u1);
        DataAccess.storeUser(u2);
//adding parents to user1
        u1.addParent(g1);
        DataAccess.storeUser(u1);
        DataAccess.storeUserGroup(g1);
        u1.addParent(g2);
        DataAccess.storeUser(u1);
        DataAccess.storeUserGroup(g2);

        // The before and after printouts read u1's in-memory refParents, showing whether deleting
        // g2 through DataAccess changes the object held here.
        System.out.println("About to delete Usergroup "+g2.getGroupName()+", where "+u1.getUserName()+" was added as child");
        System.out.println("User "+u1.getUserName()+"'s parents before: "+u1.getRefParents());
        DataAccess.deleteUserGroup(g2.getUserGroupID());
        System.out.println("User "+u1.getUserName()+"'s parents after: "+u1.getRefParents());


        System.out.print("Delete User u1 :");
        DataAccess.deleteUser(u1.getUserName());
        // These links are made after u1 is deleted and are never stored, so only the in-memory
        // objects change before the cleanup deletes u2, g1 and g2.
        g2.addChild(g1);
        g1.addChild(u2);
        u2.addParent(g2);
        System.out.println("Group G1's ID: " + g1.getUserGroupID());
        System.out.println("Group G2's ID: " + g2.getUserGroupID());
        //removing users
        DataAccess.deleteUser(u2.getUserName());
        DataAccess.deleteUserGroup(g1.getUserGroupID());
        DataAccess.deleteUserGroup(g2.getUserGroupID());

    }

    /**
     * addChoice declares IllegalAccessException, so the call sits in a try; each question is then
     * stored, printed beside the copy retrieved through getQuestionID, and deleted.
     */
    public void testAnswer() {

        try {
             q1.addChoice(new String[]{"a",  "b", "c","d"},4);
        } catch (java.lang.IllegalAccessException e) {
            System.out.println(e);
        }
        DataAccess.storeQuestion(q1);
        System.out.println(q1);
        System.out.println(DataAccess.retrieveQuestion(q1.getQuestionID()));

        DataAccess.storeQuestion(q2);
        System.out.println(q2);
        System.out.println(DataAccess.retrieveQuestion(q2.getQuestionID()));

        DataAccess.deleteQuestion(q1.getQuestionID());
        DataAccess.deleteQuestion(q2.getQuestionID());
}

//database  behaviour
    public  void testUser() throws ClassNotFoundException{

        System.out.println("Testing user--------------------------------------");

        DataAccess.storeUserGroup(g1);
        DataAccess.storeUserGroup(g2);


        // Relies on no stored user being named "sdfe4sdf"; assertFalse fails the test if one
        // exists.
        Assert.assertFalse(DataAccess.existsUser("sdfe4sdf"));
        System.out.println("Group g1: " + g1);
        // u1 gets both parents before its first store, and both groups are stored again
        // afterwards; g1.addParent(g2) then nests g1 under g2 in memory before the next round of
        // stores.
        u1.addParent(g1);
        u1.addParent(g2);
        DataAccess.storeUser(u1);

        DataAccess.storeUserGroup(g1);
        DataAccess.storeUserGroup(g2);

        g2.addChild(u2);

        g1.addParent(g2);

        DataAccess.storeUser(u2);


        DataAccess.storeUserGroup(g1);
        DataAccess.storeUserGroup(g2);

        System.out.println("refParents: " + u1.getRefParents() + "\tparents: " + u1.getParents());

        System.out.println("u1 has the following parents " + u1.getParents());
        System.out.println("g2 has the following childs" + g2.getRefChildren());

        System.out.println("Removing u2 from g2");
        // Each membership change is followed by storing both the user and the group it touched.
        u2.removeParent(g2);
        DataAccess.storeUser(u2);
        DataAccess.storeUserGroup(g2);


        System.out.println("g2 has the following childs" + g2.getRefChildren());
        System.out.println("g1 has the following childs" + g1.getRefChildren());

        System.out.println("Removing u1 from g1");
        // Here the link is broken from the group side with removeChild, whereas u2 was detached
        // from its group with removeParent.
        g1.removeChild(u1);
        DataAccess.storeUser(u1);
        DataAccess.storeUserGroup(g1);

        System.out.println("g1 has the following childs" + g1.getRefChildren());

        g1.addChild(u1);
        g1.addChild(u2);
        g1.addChild(g2);


        DataAccess.storeUser(u1);
        DataAccess.storeUser(u2);

        DataAccess.storeUserGroup(g1);
        DataAccess.storeUserGroup(g2);

        // u1 still has its setUp address, which fits the e-mail pattern; "thisisnotvalid" has no @
        // and fails; u2 then takes a valid address again.
        Assert.assertTrue(u1.isEmailValid());

        u1.setEmail("thisisnotvalid");
        Assert.assertFalse(u1.isEmailValid());

        u2.removeParent(g1);

        DataAccess.storeUser(u2);
        DataAccess.storeUserGroup(g1);
        u2.setEmail("user1@mail.example");
        Assert.assertTrue(u2.isEmailValid());

        System.out.println("The following users is in the database: "+DataAccess.retrieveAllUsers());
        // Depends on a stored user named "admin" already existing, since nothing in this test
        // creates it.
        System.out.println("Password for admin - "+DataAccess.retrieveUser("admin").getPassword());
        // Cleanup deletes both groups before both users.
        DataAccess.deleteUserGroup(g1.getUserGroupID());
        DataAccess.deleteUserGroup(g2.getUserGroupID());
        DataAccess.deleteUser(u1.getUserName());
        DataAccess.deleteUser(u2.getUserName());
    }




    /**
     * removeChoice and addChoice both declare IllegalAccessException; the removal's exception is
     * swallowed silently while the addition's is printed, and nothing is stored.
     */
    public void testQuestion() {
        System.out.println("Testing Question----------------------------------");
        try {
            q1.removeChoice(5);
        } catch (java.lang.IllegalAccessException e) { }
        try {
             q1.addChoice(new String[]{"a",  "b", "c", "d"},4);
        } catch (java.lang.IllegalAccessException e) {
            System.out.println(e);
        }
    }

    public void testEvaluation(){
    System.out.println("Testing Evaluation--------------");


        // evaluationID 666 is reused literally in retrieveEvaluation(666), so the two must change
        // together; questionnaireID comes from Qu1 and is also 666.
        int evaluationID=666;
        String userName= new String("testUserName");
        int questionnaireID=Qu1.getQuestionnaireID();
        Evaluation testEval=new Evaluation(evaluationID, userName,questionnaireID);

        // The value is a count of milliseconds since the epoch, as the Date constructor takes.
        long date=11223344;
        Date time=new Date(date);
        testEval.setTimestamp(time);
        testEval.setTimestamp(time);

        testEval.addAnswer(aM1);
        testEval.addAnswer(aF1);

        // Two matches the two answers added just above; the count is printed beside getAnswerSize
        // rather than asserted.
        int numberAnswers=2;

        System.out.println("\n Testing Created Evaluation");

        System.out.println("Number of answers should be "+numberAnswers+": "+testEval.getAnswerSize());
        System.out.println("EvaluationID: "+testEval.getEvaluationID());
        System.out.println("QuestionnaireID: "+testEval.getQuestionnaireID());
        System.out.println("Timestamp: "+testEval.getTimestamp());
        System.out.println("UserName: "+testEval.getUserName());

        for (int i=0;i<testEval.getAnswerSize();i++){
        System.out.println("Answer "+i +": "+testEval.getAnswers().get(i));
        }

        System.out.println("\n Saving Evaluation ");

        DataAccess.storeEvaluation(testEval);

        System.out.println("\n Retrieving Evaluation");

        // A separate object read back by the same ID, so its printouts can be set against those of
        // the in-memory original above.
        Evaluation retTestEval=DataAccess.retrieveEvaluation(666);


        System.out.println("\n Test of retrieved Evaluation \n ");

        System.out.println("Number of answers should be "+numberAnswers+": "+retTestEval.getAnswerSize());
        System.out.println("EvaluationID: "+retTestEval.getEvaluationID());
        System.out.println("QuestionnaireID: "+retTestEval.getQuestionnaireID());
        System.out.println("Timestamp: "+retTestEval.getTimestamp());
        System.out.println("UserName: "+retTestEval.getUserName());

        for (int i=0;i<retTestEval.getAnswerSize();i++){
        // Prints the whole answer list on each pass, so with two answers the list appears twice,
        // unlike the first loop, which prints one answer per line.
        System.out.println("Answer "+i +": "+retTestEval.getAnswers());
        }

    }

    public void testQuestionnaire() {
        System.out.println("Testing Questionnaire -----------------------------");
        System.out.println("Extensive testing have already been done");
        System.out.println("And everything regarding to questionnaires,");
        System.out.println("can be done through the web interface");
        System.out.println("This restriction is to ensure correctness of the DB");


        // master is never stored; its toString, "UTest-user", is passed as the first Questionnaire
        // argument, and retrieveQuestionnairesForOwner later looks questionnaires up by this same
        // user.
        User master = new User("Test-user", "password", "admin", "user2@mail.example", "Test Person One", "Aalborg", "Denmark");
        Questionnaire a = new Questionnaire(master.toString(), "SAD evaluering");


        System.out.println("The questionnaire before storing:");
        System.out.println(a);
        // Printed before and after storing so that any fields the store sets show up in the
        // output.
        DataAccess.storeQuestionnaire(a);
        System.out.println("The questionnaire after storing:");
        System.out.println(a);
//Create and store QuestionPages

        QuestionPage firstPage = new QuestionPage();
        QuestionPage secondPage = new QuestionPage();
        QuestionPage thirdPage = new QuestionPage();
        System.out.println("Before saving questionPages--");
        System.out.println(firstPage);
        System.out.println(secondPage);
        System.out.println(thirdPage);
        // Pages are stored before being added to a, and a is stored again after reordering so that
        // the retrieved copy b reflects the new page list.
        DataAccess.storeQuestionPage(firstPage);
        DataAccess.storeQuestionPage(secondPage);
        DataAccess.storeQuestionPage(thirdPage);
        System.out.println("After saving questionPages--");
        System.out.println(firstPage);
        System.out.println(secondPage);
        System.out.println(thirdPage);
//Add questionpages to questionnaire

        a.addQuestionPage(secondPage);
        a.addQuestionPageAtPosition(firstPage, 0);
        a.addQuestionPage(thirdPage);
        System.out.println(a.getRefQuestionPages());
        System.out.println("Moving page 3 up:");
        // thirdPage is taken out and reinserted at position 1, which the printout labels as moving
        // it up.
        a.removeQuestionPage(thirdPage);
        a.addQuestionPageAtPosition(thirdPage, 1);
        System.out.println(a.getRefQuestionPages());
 //store questionnaire with new order
        DataAccess.storeQuestionnaire(a);
 //retrieve questionnaire
        Questionnaire b = DataAccess.retrieveQuestionnaire(a.getQuestionnaireID());
        System.out.println("The retrieved Questionnaire looks like this:");
        System.out.println(b);
//retrieve pages
        QuestionPage firstP = DataAccess.retrieveQuestionPage(firstPage.getQuestionPageID());
        QuestionPage secondP = DataAccess.retrieveQuestionPage(secondPage.getQuestionPageID());
        QuestionPage thirdP = DataAccess.retrieveQuestionPage(thirdPage.getQuestionPageID());

        System.out.println("The retrieved QuestionPages looks like this:");
        System.out.println(firstP + " " + secondP + " " + thirdP);
//Create two question
        QuestionFreeText firstQuestion = new QuestionFreeText();
        // Each new question is stored right away, then stored again after its text or choices
        // change.
        DataAccess.storeQuestion(firstQuestion);
        QuestionMultipleChoice secondQuestion = new QuestionMultipleChoice();
        DataAccess.storeQuestion(secondQuestion);
        System.out.println("Our two questions: " + firstQuestion + " " + secondQuestion);
//add text and choices

        try {
            // setWriteable(false) comes after setText in the same try, so the text change is made
            // while the question is still writeable.
            firstQuestion.setText("Is this fancy or what?");
            firstQuestion.setWriteable(false);
            System.out.println("Question was altered succesfully.");
        } catch (java.lang.IllegalAccessException e) {
            System.out.println("The question: " + firstQuestion + "\nwas not writeable.");
        }

        DataAccess.storeQuestion(firstQuestion);

        String[] choices = new String[4];
        choices[0] = "daarlig";
        choices[1] = "ok";
        choices[2] = "godt";
        choices[3] = "det bedste";
        try {
            secondQuestion.setChoice(choices);
            secondQuestion.setText("Hvordan vil du vurdere DorriTia?");
            System.out.println("Choices was added succesfully.");
        } catch (java.lang.IllegalAccessException e) {
            System.out.println("The question: " + secondQuestion + " was not writeable.");
        }

        // From here on, the second setChoice call is expected to reach the catch branch and report
        // the question as not writeable.
        secondQuestion.setWriteable(false);
//set the choices again on the now non-writeable question
        try {
            secondQuestion.setChoice(choices);
            System.out.println("Choices was added succesfully.");
        } catch (java.lang.IllegalAccessException e) {
            System.out.println("The question: " + secondQuestion + "\nwas not writeable.");
        }

        DataAccess.storeQuestion(secondQuestion);

//add questions to pages
        firstPage.addQuestion(firstQuestion);
        firstPage.addQuestion(secondQuestion);
        DataAccess.storeQuestionPage(firstPage);
        System.out.println("Questions has beed added to firstPage:");
        System.out.println(firstPage.getRefQuestions());

//remove page from questionnaire
        System.out.println("Questionnaire before removal of " + thirdPage);
        System.out.println(a.getRefQuestionPages());
        // thirdPage is removed from a and a is stored before the page itself is deleted, so the
        // stored questionnaire no longer lists the page when it goes.
        a.removeQuestionPage(thirdPage);
        DataAccess.storeQuestionnaire(a);
        System.out.println("Questionnaire after removal of " + thirdPage);
        System.out.println(a.getRefQuestionPages());
//delete thirdPage
        DataAccess.deleteQuestionPage(thirdPage.getQuestionPageID());

//test dependency
        QuestionFreeText thirdQuestion = new QuestionFreeText();
        DataAccess.storeQuestion(thirdQuestion);
        try {
            thirdQuestion.setText("Hvorfor mener du at DorriTia er daarligt?");
            // The dependency ties thirdQuestion to secondQuestion through a one-element int array
            // holding 0.
            int[] temp = new int[1];
            temp[0] = 0;
            thirdQuestion.setDependency(secondQuestion, temp);
            System.out.println("Question with dependency made");
        } catch (java.lang.IllegalAccessException e) {
            System.out.println("The question: " + thirdQuestion + "\nwas not writeable.");
        }

        DataAccess.storeQuestion(thirdQuestion);
        secondPage.addQuestion(thirdQuestion);
        DataAccess.storeQuestionPage(secondPage);
//Retrieveing all questionnaires for a user
        ArrayList tempList = DataAccess.retrieveQuestionnairesForOwner(master);
        System.out.println("The user " + master + " owns the following questionnaires:");
        System.out.println(tempList);
//Deleting the questionnaire and the pages in order to clean the database
        DataAccess.deleteQuestionnaire(a.getQuestionnaireID());

        DataAccess.deleteQuestionPage(firstPage.getQuestionPageID());
        DataAccess.deleteQuestionPage(secondPage.getQuestionPageID());

        DataAccess.deleteQuestion(firstQuestion.getQuestionID());
        DataAccess.deleteQuestion(secondQuestion.getQuestionID());
        DataAccess.deleteQuestion(thirdQuestion.getQuestionID());
    }

    /**
     * Puts a space before each element, so {1, 2} gives " 1 2" and an empty array gives "".
     */
    String intsToString(int [] testString){
        String returnString= new String("");
        for (int i=0;i<testString.length;i++){
            returnString=returnString+" "+Integer.toString(testString[i]);
        }
        return returnString;
    }

    /**
     * Same layout for strings: {"a", "b"} gives " a b", and an empty array gives "".
     */
    String stringsToString(String [] testString){
        String returnString= new String("");
        for (int i=0;i<testString.length;i++){
            returnString=returnString+" "+testString[i];
        }
        return returnString;
    }

    public void testReport(){
    System.out.println("Testing report---------------------------------");


    // No report data is created here; the output depends on questionnaire 340 and its evaluations
    // already being stored.
    int questionnaireID=340;
    Report repTest=new Report(questionnaireID);

    System.out.println("Number of evaluations: "+repTest.getAllEvaluationsSize());
    System.out.println("Number of usable evaluations: "+repTest.getUsableEvaluationsSize());
    System.out.println("Number of InnerAnswerMultipleChoice: "+repTest.getInnerAnswerMultipleChoiceSize());
    System.out.println("Number of InnerQuestionFreeText:  "+repTest.getInnerFreeTextSize());
    System.out.println("\n Test all innerQuestionFreeText \n \n");
    // Each inner item is read by its position, from 0 up to the matching size getter.
    for (int i=0;i<repTest.getInnerFreeTextSize();i++){
        System.out.println("QuestionText for this InnerQuestionFreeText: "+repTest.getInnerQuestionFreeText(i));
        System.out.println("Number of answers to this Question: "+repTest.getInnerAnswerSize(i));
    }

    System.out.println("\n Test all innerAnswerMultipleChoice \n \n");
    for (int i=0;i<repTest.getInnerAnswerMultipleChoiceSize();i++){
        System.out.println("QuestionText: "+repTest.getInnerAnswerMultipleChoiceText(i));
        System.out.println("By output choices exist:  "+repTest.getInnerAnswerMultipleChoiceQuestionText(i));
        System.out.println("By output distribution exist "+repTest.getInnerAnswerMultipleChoiceDistribution(i));

    }
    }

    /**
   * Runs the test cases with the text TestRunner.
   */
  public static void main(String[] args) {
    // Runs every test in the suite through the text runner, printing progress and results to the
    // console.
    TestRunner.run(TestOrDie.suite());
  }

  /**
   * A TestSuite built from the class runs every public method whose name starts with "test", each
   * on a fresh instance with setUp called first.
   */
  public static Test suite() {
    return new TestSuite(TestOrDie.class);
  }

}
