package net.sourceforge.dorritia;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class DataAccess {
    final static String DB_LOGIN = onCSnetwork() ?
                                                   "//db.campus.example:3306/?user=survey&password=PASSWORD" :
                                                   "//localhost:3306/?user=survey&password=PASSWORD";

        //<editor-fold defaultstate="expanded" desc="static Store methods. Constructs and executes SQL statements to insert the objects into the database">

    /** INSERT OR REPLACE. */
    public static void storeUser(User usr) {
        sendUpdate("REPLACE INTO User VALUES (?,?,?,?,?,?,?,?,?)", new String[] {
                String.valueOf(usr.getUserName()),
                String.valueOf(usr.getPassword()),
                String.valueOf(usr.getAccessControl().getUserType()),
                String.valueOf(usr.getEmail()),
                String.valueOf(usr.getFullName()),
                String.valueOf(usr.getCity()),
                String.valueOf(usr.getCountry()),
                String.valueOf(usr.getRefParents()),
                String.valueOf(usr.getAccessControl().getAdminUserGroup())});
    }

    public static void storeUserGroup(UserGroup group) {
        boolean hasID = countTuples("Usergroup", "UsergroupID", new StringBuffer().append(group.getUserGroupID()).toString()) != 0;

        int id = sendUpdateAndGetID("REPLACE INTO Usergroup VALUES (?,?,?,?)", new String[] {
                String.valueOf(group.getUserGroupID()),
                String.valueOf(group.getGroupName()),
                String.valueOf(group.getRefParents()),
                String.valueOf(group.getRefChildren())});
        //update groups ID
        if (!hasID) {
            group.setUserGroupID(id);
        }
    }

    /** INSERT OR REPLACE.
     *  Constructs a statement for either Free text answer or
     *  a Multiple choice answer depending on the type of the
     *  object passed.
     */
    public static void storeAnswer(Answer answer) {
        boolean hasID = countTuples("Answer", "AnswerID", new StringBuffer().append(answer.getAnswerID()).toString()) != 0;

        int id = -1;

        if (answer instanceof AnswerFreeText) {
            id = sendUpdateAndGetID("REPLACE INTO Answer VALUES (?,?,?,null)", new String[] {
                    String.valueOf(answer.getAnswerID()),
                    String.valueOf(answer.getQuestionID()),
                    String.valueOf(((AnswerFreeText) answer).getFreeText())});
        } else if (answer instanceof AnswerMultipleChoice) {
            id = sendUpdateAndGetID("REPLACE INTO Answer VALUES (?,?,null,?)", new String[] {
                    String.valueOf(answer.getAnswerID()),
                    String.valueOf(answer.getQuestionID()),
                    String.valueOf(((AnswerMultipleChoice) answer).getChoice())});
        }

        //update answer ID
        if (!hasID) {
            answer.setAnswerID(id);
        }
    }

    /** INSERT OR REPLACE.
     *  Fills in the fields of the statement with data from
     *  the Evaluation object and executes an REPLACE statement
     *  to the DB
     */
    public static void storeEvaluation(Evaluation evaluation) {
        boolean hasID = countTuples("Evaluation", "EvaluationID", new StringBuffer().append(evaluation.getEvaluationID()).toString()) != 0;

        int id = -1;

        id = sendUpdateAndGetID("REPLACE INTO Evaluation VALUES (?,?,?,?,?)", new String[] {
                String.valueOf(evaluation.getEvaluationID()),
                String.valueOf(evaluation.getUserName()),
                String.valueOf(evaluation.getTimestamp()),
                String.valueOf(evaluation.getQuestionnaireID()),
                String.valueOf(evaluation.getAnswers())});

        //update evaluation ID
        if (!hasID) {
            evaluation.setEvaluationID(id);
        }
    }

    /** INSERT OR REPLACE.
     *  Fills in the fields of the statement with data from
     *  the Questionnaire object and executes an REPLACE statement
     *  to the DB
     */
    public static void storeQuestionnaire(Questionnaire questionnaire) {
        boolean hasID = countTuples("Questionnaire", "QuestionnaireID", new StringBuffer().append(questionnaire.getQuestionnaireID()).toString()) != 0;

        int id = -1;
        int isActive = questionnaire.getState() ? 1 : 0;

        id = sendUpdateAndGetID("REPLACE INTO Questionnaire VALUES (?,?,?,?,?,?,?)", new String[] {
                String.valueOf(questionnaire.getQuestionnaireID()),
                String.valueOf(questionnaire.getOwner()),
                String.valueOf(questionnaire.getQuestionnaireName()),
                String.valueOf(isActive),
                String.valueOf(questionnaire.getRefUserGroups()),
                String.valueOf(questionnaire.getRefQuestionPages()),
                String.valueOf(questionnaire.getIntroText())});

        //update questionnaire ID
        if (!hasID) {
            questionnaire.setQuestionnaireID(id);
        }
    }

    /** INSERT OR REPLACE.
     *  Fills in the fields in the statement with data from questionPage
     *  object and uses an REPLACE statement in the statement.
     */
    public static void storeQuestionPage(QuestionPage questionPage) {
        boolean hasID = countTuples("Questionpage", "QuestionPageID ", new StringBuffer().append(questionPage.getQuestionPageID()).toString()) != 0;

        int id = -1;

        id = sendUpdateAndGetID("REPLACE INTO Questionpage VALUES (?,?)", new String[] {
                String.valueOf(questionPage.getQuestionPageID()),
                String.valueOf(questionPage.getRefQuestions())});

        //update questionpage ID
        if (!hasID) {
            questionPage.setQuestionPageID(id);
        }
    }


    /** INSERT OR REPLACE.
     *  Sorts whether the question object is either of Freetext or
     *  Multiple choice variant, then fills differently in the fields in the
     *  statement with data from question object and uses an REPLACE statement in the statement.
     */
    public static void storeQuestion(Question question) {
        boolean hasID = countTuples("Question", "QuestionID", new StringBuffer().append(question.getQuestionID()).toString()) != 0;

        int id = -1;
        int isWriteable = question.isWriteable() ? 1 : 0;
        int isRequired = 0;                // db-field currently not used
        int isDependent = question.getDepends() ? 1 : 0;

        if (question instanceof QuestionFreeText) {
            id = sendUpdateAndGetID(new StringBuffer("REPLACE INTO Question VALUES (?,?,").
                    append(isWriteable).append(",").
                    append(isRequired).append(",").
                    append(isDependent).append(",?,NULL)").toString(), new String[] {
                    String.valueOf(question.getQuestionID()),
                    String.valueOf(question.getText()),
                    String.valueOf(question.getDependency())});
        } else if (question instanceof QuestionMultipleChoice) {

            String[] choices = ((QuestionMultipleChoice) question).getChoice();
            String choicesDB = " ";
            for (int i = 0; i < choices.length; i++) {

                choicesDB = new StringBuffer(choicesDB).append(choices[i]).append("|*|*|").toString();
            }

            id = sendUpdateAndGetID(new StringBuffer("REPLACE INTO Question VALUES (?,?,").
                    append(isWriteable).append(",").
                    append(isRequired).append(",").
                    append(isDependent).append(",?,?)").toString(), new String[] {
                    String.valueOf(question.getQuestionID()),
                    String.valueOf(question.getText()),
                    String.valueOf(question.getDependency()),
                    choicesDB});
        }

        //update question ID
        if (!hasID) {
            question.setQuestionID(id);
        }
    }
//</editor-fold>

    /** DELETE
     *  Deletes a Evaluation by means of a DELETE statement utilizing the id of the Evaluation,
     *  and the method retrieveEvaluation for extracting its answers, by passing
     *  each individual answerID to the singular delete method.
     */
    public static void deleteEvaluation(int evaluationID) {

        Evaluation tempEval = retrieveEvaluation(evaluationID);
        ArrayList answers = tempEval.getAnswers();

        for (int i = 0; i < answers.size(); i++) {
            deleteAnswer(Integer.parseInt(((String) answers.get(i)).substring(1)));
        }

        sendUpdate(new StringBuffer("DELETE FROM Evaluation WHERE EvaluationID=").append(evaluationID).toString());
    }

    /**This method deletes all Evaluations depending on a particular Questionnaire by means
     * of a delete statement.
     */
    public static void deleteEvaluationsForQuestionnaire(int questionnaireID) {
        try {
            Connection con = getConnection();
            Statement stmt = getStatement(con);
            ResultSet rs = stmt.executeQuery(new StringBuffer("SELECT * FROM Evaluation WHERE QuestionnaireID=").append(questionnaireID).toString());
            while (rs.next()) {
                int evalID = rs.getInt("EvaluationID");
                deleteEvaluation(evalID);
            }

            stmt.close();
            con.close();
        } catch (SQLException e) {
            printSQLExceptions(e);
        }
    }

    /**
     * This method deletes the Questionnaire by means of SQL, after finding the given Questionnaire,
     * and after extracting the questionpage ID's, singularly deleting these.
     */
    public static void deleteQuestionnaire(int questionnaireID) {

        Questionnaire questionnaire = retrieveQuestionnaire(questionnaireID);

        ArrayList traverse = questionnaire.getRefQuestionPages();
        for (int i = 0; i < traverse.size(); i++) {
            deleteQuestionPage(Integer.parseInt(((String) traverse.get(i)).substring(1)));
        }

        sendUpdate(new StringBuffer("DELETE FROM Questionnaire WHERE QuestionnaireID=").append(questionnaireID).toString());

    }

    /** Deletes questionpage acording to parameter */
    public static void deleteQuestionPage(int questionPageID) {
        sendUpdate(new StringBuffer("DELETE FROM Questionpage WHERE QuestionPageID =").append(questionPageID).toString());
    }

    /** Deletes question */
    public static void deleteQuestion(int questionID) {
        sendUpdate(new StringBuffer("DELETE FROM Question WHERE QuestionID=").append(questionID).toString());
    }

    /** Deletes answer */
    public static void deleteAnswer(int answerID) {
        sendUpdate(new StringBuffer("DELETE FROM Answer WHERE AnswerID=").append(answerID).toString());
    }

    /**
     *  Deletes User according to parameter key.
     *
     *  @parameter  key the username of the applied user
     */
    public static void deleteUser(String key) {


        User user = retrieveUser(key);
        //retrieve reference of groups from the user object
        ArrayList parents = new ArrayList(user.getRefParents());


        for (int i = 0; i < parents.size(); i++) {
            // remove the user as child of these groups (in the db)
            String refparent = (String) parents.get(i);
            UserGroup traverse = retrieveUserGroup(Integer.parseInt(refparent.substring(1)));
            traverse.removeChild(user);
            storeUserGroup(traverse);
        }
        sendUpdate("DELETE FROM User WHERE Username=?", new String[] {String.valueOf(key)});
    }

    /**
     *  Deletes UserGroup according to parameter groupID.
     *
     *  @parameter  groupID the ID of the applied user group
     */
    public static void deleteUserGroup(int groupID) {


        //find pointer to group
        UserGroup userGroup = retrieveUserGroup(groupID);

        //retrieve both reference of parents ( one) and child (many) is deletes references to these groups
        ArrayList parents = new ArrayList(userGroup.getRefParents());
        ArrayList children = new ArrayList(userGroup.getRefChildren());

        for (int i = 0; i < parents.size(); i++) {
            String refParent = (String) parents.get(i);
            UserComponent traverse = retrieveUserGroup(Integer.parseInt(refParent.substring(1)));
            traverse.removeChild(userGroup);
            storeUserGroup((UserGroup) traverse);
        }

        for (int i = 0; i < children.size(); i++) {
            // can be user or group
            String refChildren = (String) children.get(i);

            if (refChildren.startsWith("U")) {
                UserComponent traverse = retrieveUser(refChildren.substring(1));
                traverse.removeParent(userGroup);
                storeUser((User) traverse);
            }

            if (refChildren.startsWith("G")) {
                UserComponent traverse = retrieveUserGroup(Integer.parseInt(refChildren.substring(1)));
                traverse.removeParent(userGroup);
                storeUserGroup((UserGroup) traverse);
            }
        }

        //delete group from db
        sendUpdate(new StringBuffer("DELETE FROM Usergroup WHERE UsergroupID='").append(userGroup.getUserGroupID()).append("'").toString());
    }


    //<editor-fold defaultstate="collapsed" desc="static Retrieve methods. Creates an Object and adds its fields according to input parameters. key he PK of the object to construct">

    /** RETRIEVE
     * Returns the Answer with the given answerID, either as a free text
     * answer or as a multiple choice answer.
     */
    public static Answer retrieveAnswer(int answerID) {
        //declaration and initialisering
        boolean testChoice = true;
        int qID = -1;
        int aID = -1;
        int choice = -1;
        String result = new String();

        //establishment of connection and collection to the required components needed for the Answer object
        try {

            Connection con = getConnection();
            Statement stmt = getStatement(con);
            ResultSet rs = stmt.executeQuery(new StringBuffer("SELECT * FROM Answer WHERE AnswerID=").
                    append(answerID).toString());


            while (rs.next()) {
                aID = rs.getInt("AnswerID");
                qID = rs.getInt("QuestionID");
                result = rs.getString("Freetext");

                /**
                 *test for wether the result obtained above was null.
                 */
                testChoice = rs.wasNull();
                choice = rs.getInt("Choice");
            }

            stmt.close();
            con.close();

        } catch (SQLException e) {
            printSQLExceptions(e);
        }

        if (!testChoice) {
            //The free text was not null, so an object of type AnswerFreeText is returned.
            return new AnswerFreeText(aID, qID, result);

        } else {

            //The free text was null, so an object of type AnswerMultipleChoice is returned.
            return new AnswerMultipleChoice(aID, qID, choice);
        }

    }

    /** RETRIEVE
     * Returns an Arraylist of all the Users in the database
     *
     */
    public static ArrayList retrieveAllUsers() {
        ArrayList users = new ArrayList();

        try {
            Connection con = getConnection();
            Statement stmt = getStatement(con);

            ResultSet rs = stmt.executeQuery("SELECT * FROM User");

            while (rs.next()) {
                if (!rs.getString("Usertype").equals("root")) {
                    users.add(convertSelectToUser(rs));
                }
            }
            stmt.close();
            con.close();
        } catch (SQLException e) {
            printSQLExceptions(e);
        }

        return users;
    }

    /** RETRIEVE
     * Returns an Arraylist of all the Evaluations in the database
     * belonging to the given questionnaire
     */
    public static ArrayList retrieveAllEvaluations(int questionnaireID) {
        ArrayList evaluations = new ArrayList();

        try {
            Connection con = getConnection();
            Statement stmt = getStatement(con);

            ResultSet rs = stmt.executeQuery("SELECT * FROM Evaluation");

            while (rs.next()) {
                if (rs.getInt("QuestionnaireID") == questionnaireID) {
                    evaluations.add(convertSelectToEvaluation(rs));
                }
            }
            stmt.close();
            con.close();
        } catch (SQLException e) {
            printSQLExceptions(e);
        }

        return evaluations;
    }

    /** RETRIEVE
     * Fills an Evaluation object with data from the DB
     */
    public static Evaluation retrieveEvaluation(int evaluationID) {
        //declaration and initialisering
        int evalID = -1;
        int questionnaireID = -1;
        String userName = new String();
        long timestamp = -1;
        String answers = new String();

        try {
            Connection con = getConnection();
            Statement stmt = getStatement(con);

            ResultSet rs = stmt.executeQuery(new StringBuffer("SELECT * FROM Evaluation WHERE evaluationID=").
                    append(evaluationID).toString());

            while (rs.next()) {
                evalID = rs.getInt("EvaluationID");
                userName = rs.getString("UserName");
                timestamp = rs.getLong("Timestamp");
                questionnaireID = rs.getInt("QuestionnaireID");
                answers = rs.getString("Answers");
            }
            stmt.close();
            con.close();
        } catch (SQLException e) {
            printSQLExceptions(e);
        }
        return new Evaluation(evalID, userName, questionnaireID, timestamp, convertStringToArrayList(answers));

    }

    /** RETRIEVE
     * Fills an Questionnaire object with data from the DB
     */
    public static Questionnaire retrieveQuestionnaire(int key) {
        final int NUMBER_OF_DB_FIELDS = 5; // number of string fields of the Questionnaire table
        int questionnaireID = 0, i = 0;

        boolean state = true;
        String result[] = new String[NUMBER_OF_DB_FIELDS];

        try {
            Connection con = getConnection();
            Statement stmt = getStatement(con);

            // construct SQL query for retrieving one questionnaires
            ResultSet rs = stmt.executeQuery(new StringBuffer("SELECT * FROM Questionnaire WHERE QuestionnaireID='").
                    append(key).append("'").toString());

            // fill Questionnaire variables with database content
            while (rs.next()) {
                i = 0;
                questionnaireID = (rs.getInt("QuestionnaireID"));
                result[i++] = rs.getString("Owner");
                result[i++] = rs.getString("QuestionnaireName");
                state = (rs.getInt("State") != 0);
                result[i++] = rs.getString("UserGroups");
                result[i++] = rs.getString("QuestionPages");
                result[i++] = rs.getString("IntroText");
            }
            stmt.close();
            con.close();
        } catch (SQLException e) {
            System.err.println(e);
        }

        assert questionnaireID != 0 : "The questionnaire Doesn't exist";

        return new Questionnaire(questionnaireID, result[0], result[1], state, convertStringToArrayList(result[2]), convertStringToArrayList(result[3]), result[4]);
    }

    /** RETRIEVE
     * Fills an QuestionPage object with data from the DB
     */
    public static QuestionPage retrieveQuestionPage(int key) {
        int questionPageID = 0;
        String result = new String();
        boolean state = true;

        try {
            Connection con = getConnection();
            Statement stmt = getStatement(con);

            // construct SQL query for retrieving one questionpage
            ResultSet rs = stmt.executeQuery(new StringBuffer("SELECT * FROM Questionpage WHERE QuestionPageID='").
                    append(key).append("'").toString());

            // fill QuestionPage variables with database content
            while (rs.next()) {
                questionPageID = (rs.getInt("QuestionPageID"));
                result = rs.getString("Questions");
            }
            stmt.close();
            con.close();
        } catch (SQLException e) {
            System.err.println(e);
        }

        assert questionPageID != 0 : "The questionnaire Does not exist";

        return new QuestionPage(questionPageID, convertStringToArrayList(result));
    }

    /** RETRIEVE
     * Fills an User object with data from the DB
     */
    public static User retrieveUser(String key) {

        final int NUMBER_OF_DB_FIELDS = 9; // number of fields of the User table
        int i = 0;
        String result[] = new String[NUMBER_OF_DB_FIELDS];

        try {
            Connection con = getConnection();
            Statement stmt = getStatement(con);

            // construct SQL query for retrieving one users
            PreparedStatement query = con.prepareStatement("SELECT * FROM User WHERE Username=?");
            query.setString(1, key);
            ResultSet rs = query.executeQuery();

            // fill users variables with database content
            while (rs.next()) {
                i = 0;
                result[i++] = rs.getString("Username");
                result[i++] = rs.getString("Password");
                result[i++] = rs.getString("Usertype");
                result[i++] = rs.getString("Email");
                result[i++] = rs.getString("Fullname");
                result[i++] = rs.getString("City");
                result[i++] = rs.getString("Country");
                result[i++] = rs.getString("Adminusergroup");
                result[i++]= rs.getString("Parents");
            }
            query.close();
            stmt.close();
            con.close();
        } catch (SQLException e) {
            printSQLExceptions(e);
        }
        return new User(result[0], result[1], result[2], result[3], result[4], result[5], result[6], convertStringToArrayList(result[7]), convertStringToArrayList(result[8]));
    }

    /** RETRIEVE
     * Fills an UserGroup object with data from the DB
     */
    public static UserGroup retrieveUserGroup(int groupID) {
        final int NUMBER_OF_DB_FIELDS = 3; // number of fields of the Usergroup table - excluding its own Key
        int i, gID = -1;
        String result[] = new String[NUMBER_OF_DB_FIELDS];

        try {
            Connection con = getConnection();
            Statement stmt = getStatement(con);

            // construct SQL query for retrieving one usergroup
            ResultSet rs = stmt.executeQuery(new StringBuffer("SELECT * FROM Usergroup WHERE UsergroupID='").
                    append(groupID).append("'").toString());

            // fill user variables with database content
            while (rs.next()) {
                i = 0;
                gID = rs.getInt("UsergroupID");
                result[i++] = rs.getString("Groupname");
                result[i++] = rs.getString("Children");
                result[i++] = rs.getString("Parent");
            }
            stmt.close();
            con.close();
        } catch (SQLException e) {
            printSQLExceptions(e);
        }
        return new UserGroup(gID, result[0], convertStringToArrayList(result[1]), convertStringToArrayList(result[2]));
    }

    /** RETRIEVE
     * Returns an Arraylist of all the UserGroups in the database
     *
     */
    public static ArrayList retrieveAllUserGroups() {
        ArrayList usergroups = new ArrayList();

        try {
            Connection con = getConnection();
            Statement stmt = getStatement(con);

            ResultSet rs = stmt.executeQuery("SELECT * FROM Usergroup");

            while (rs.next()) {
                usergroups.add(convertSelectToUserGroup(rs));
            }
            stmt.close();
            con.close();
        } catch (SQLException e) {
            printSQLExceptions(e);
        }

        return usergroups;
    }

    /** RETRIEVE
     * Returns an Arraylist of all the UserGroups in the database
     * having no parents
     */
    public static ArrayList retrieveAllRootUserGroups() {
        ArrayList usergroups = new ArrayList();

        try {
            Connection con = getConnection();
            Statement stmt = getStatement(con);

            ResultSet rs = stmt.executeQuery("SELECT * FROM Usergroup");

            while (rs.next()) {
                try {
                    // legacy hack. Unsure if its Null or "[]" at start
                    if ("NULL".equals(rs.getString("Parent")) || "[]".equals(rs.getString("Parent"))) {
                        usergroups.add(convertSelectToUserGroup(rs));
                    }
                } catch (SQLException e) {
                    printSQLExceptions(e);
                }
            }

            stmt.close();
            con.close();
        } catch (SQLException e) {
            printSQLExceptions(e);
        }

        return usergroups;
    }

    /** RETRIEVE
     * Fills an Question object with data from the DB
     */
    public static Question retrieveQuestion(int questionID) {

        int qID = -1;
        String text = new String();
        String choice = new String();
        boolean writeable = false;
        boolean required = false;
        boolean depends = false;
        String dependency = new String();
        boolean choiceWasNull = false;

        try {
            Connection con = getConnection();
            Statement stmt = getStatement(con);

            ResultSet rs = stmt.executeQuery(new StringBuffer("SELECT * FROM Question WHERE QuestionID=").
                    append(questionID).toString());

            while (rs.next()) {
                qID = rs.getInt("QuestionID");
                text = rs.getString("Text");
                writeable = rs.getInt("Writeable") == 1;
                required = rs.getInt("Required") == 1;
                depends = rs.getInt("Depends") == 1;
                dependency = rs.getString("Dependency");
                choice = rs.getString("Choice"); // Maybe Null
                choiceWasNull = rs.wasNull();
            }
            stmt.close();
            con.close();
        } catch (SQLException e) {
            printSQLExceptions(e);
        }

        //QuestionMultipleChoice
        if (choiceWasNull == false) {
            //from a "|*|*|"-delimited string to a String array of the choices
            ArrayList tmp = convertStringToArrayList(choice, "|*|*|");
            String[] choiceArray = new String[tmp.size()];
            for (int i = 0; i < tmp.size(); i++) {
                choiceArray[i] = (String) tmp.get(i);
            }

            Question result = new QuestionMultipleChoice(
                    qID,
                    text,
                    writeable,
                    required,
                    depends,
                    convertStringToArrayList(dependency),
                    choiceArray);
            return result;
        } // QuestionFreeText
        else {
            Question result = new QuestionFreeText(
                    qID,
                    text,
                    writeable,
                    required,
                    depends,
                    convertStringToArrayList(dependency));
            return result;
        }
    }

    /** RETRIEVE
     * Fetches all questionnaires belonging to owner
     */
    public static ArrayList retrieveQuestionnairesForOwner(User usr) {
        ArrayList returnList = new ArrayList();
        String result[] = new String[5];
        try {
            Connection con = getConnection();
            Statement stmt = getStatement(con);

            //SELECT * with parameterised query:
            PreparedStatement query = con.prepareStatement(
                    "SELECT * FROM Questionnaire " +
                    "WHERE Owner=?");
            query.setString(1, usr.toString());
            ResultSet rs = query.executeQuery();

            int questionnaireID;
            boolean state;

            // fill Questionnaire variables with database content
            while (rs.next()) {
                int i = 0;
                questionnaireID = (rs.getInt("QuestionnaireID"));
                result[i++] = rs.getString("Owner");
                result[i++] = rs.getString("QuestionnaireName");
                state = (rs.getInt("State") != 0);
                result[i++] = rs.getString("UserGroups");
                result[i++] = rs.getString("QuestionPages");
                result[i++] = rs.getString("IntroText");

                returnList.add(
                        new Questionnaire(
                        questionnaireID,
                        result[0],
                        result[1],
                        state,
                        convertStringToArrayList(result[2]),
                        convertStringToArrayList(result[3]),
                        result[4]));
            }
            query.close();
            stmt.close();
            con.close();

        } catch (SQLException e) {
            printSQLExceptions(e);
        }

        return returnList;
    }

    /** RETRIEVE
     * Fetches all questionnaires applicable to a specific user
     * from the Questionnaire database.
     * Each of its assigned user groups will provide result(parameter)
     * for a LIKE statement; of its matches, those listing the group are returned
     */
    public static ArrayList fetchQuestionnaires(User usr) {

        ArrayList returnList = new ArrayList();
        ArrayList usergroups = usr.getRefParents();

        /**
         * for each group the user is assigned to retrieve
         * the group with the specific ID traversegroupID.
         */
        for (int i = 0; i < usergroups.size(); i++) {
            String traverseGroupID = (String) usergroups.get(i);
            try {
                Connection con = getConnection();
                Statement stmt = getStatement(con);

                ResultSet rs;
                //SELECT * with parameterised query:
                PreparedStatement query = con.prepareStatement("SELECT * FROM Questionnaire " +
                        "WHERE UserGroups LIKE ?");
                query.setString(1, new StringBuffer("%").append(traverseGroupID).append("%").toString());
                rs = query.executeQuery();

                while (rs.next()) {
                    int questionnaireID = rs.getInt("QuestionnaireID");
                    // LIKE also matches G10 for G1: keep the questionnaires listing the group itself, once
                    if (convertStringToArrayList(rs.getString("UserGroups")).contains(traverseGroupID)
                            && !returnList.contains(Integer.toString(questionnaireID))) {
                        returnList.add(Integer.toString(questionnaireID));
                    }
                }
                query.close();
                stmt.close();
                con.close();

            } catch (SQLException e) {
                printSQLExceptions(e);
            }
        }
        return returnList;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="static exists methods. Returns true if the object exists">

    public static boolean existsUser(String key) {
        if (countTuples("User", "Username", key) != 0) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean existsUserGroup(String key) {
        if (countTuples("Usergroup", "Groupname", key) != 0) {
            return true;
        } else {
            return false;
        }

    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="ResultSet -> Object methods. These methods are called from several static retrieve methods">

    /**
     * Called from retrieveAllEvaluations.
     * Returns an Evaluation Object instantiated by computing conditions relating to
     * the ResultSet. Helper method extracting the fields to insert.
     */
    private static Evaluation convertSelectToEvaluation(ResultSet rs) {
        int evaluationID = 0, questionnaireID = 0;
        boolean finished = false;
        long timestamp = 0;
        String[] result = new String[6]; // contains all string-variables

        try {
            int i = 0;
            evaluationID = (rs.getInt("EvaluationID"));
            result[i++] = (rs.getString("UserName"));
            timestamp = (rs.getLong("Timestamp"));
            questionnaireID = (rs.getInt("QuestionnaireID"));
            result[i++] = (rs.getString("Answers")); //Maybe insert Null instead of Empty array!
        } catch (SQLException e) {
            printSQLExceptions(e);
        }

        return new Evaluation(
                evaluationID,
                result[0],
                questionnaireID,
                timestamp,
                convertStringToArrayList(result[1]));
    }

    /**
     * Called from retrieveAllUsers.
     * Returns an User Object instantiated by computing conditions relating to
     * the ResultSet. Helper method extracting the fields to insert.
     */
    private static User convertSelectToUser(ResultSet rs) {
        final int NUMBER_OF_DB_FIELDS = 9; // number of fields of the User table
        String result[] = new String[NUMBER_OF_DB_FIELDS];

        try {
            int i = 0;
            result[i++]  = (rs.getString("Username"));
            result[i++] = (rs.getString("Password"));
            result[i++] = (rs.getString("Usertype"));
            result[i++] = (rs.getString("Email"));
            result[i++] = (rs.getString("Fullname"));
            result[i++] = (rs.getString("City"));
            result[i++] = (rs.getString("Country"));
            result[i++] = (rs.getString("Adminusergroup"));
            result[i++]= (rs.getString("Parents"));

        } catch (SQLException e) {
            printSQLExceptions(e);
        }


        return new User(
                result[0],
                result[1],
                result[2],
                result[3],
                result[4],
                result[5],
                result[6],
                convertStringToArrayList(result[7]),
                convertStringToArrayList(result[8]));
    }

    /**
     * Called from retrieveAllUserGroups and retrieveAllRootUserGroups.
     * Returns an UserGroup Object instantiated by computing conditions relating to
     * the ResultSet. Helper method extracting the fields to insert.
     */
    private static UserGroup convertSelectToUserGroup(ResultSet rs) {
        final int NUMBER_OF_DB_FIELDS = 3; // number of fields of the Usergroup table - excluding its own Key
        String result[] = new String[NUMBER_OF_DB_FIELDS];

        int gID = -1;

        try {
            gID = (rs.getInt("UsergroupID"));
            result[0] = rs.getString("Groupname");
            result[1] = rs.getString("Children");
            result[2] = rs.getString("Parent");
        } catch (SQLException e) {
            printSQLExceptions(e);
        }

        return new UserGroup(gID, result[0], convertStringToArrayList(result[1]), convertStringToArrayList(result[2]));
    }

//</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="private support methods. These are called from static retrieve/store methods">

    /** Returns the number of rows that match with the query constructed */
    private static int countTuples(String table, String field, String key) {
        int result = 0;
        try {
            Connection con = getConnection();
            Statement stmt = getStatement(con);

            PreparedStatement query = con.prepareStatement(new StringBuffer("SELECT COUNT( ").append(field).append(" ) AS rowcount FROM ").append(table).
                    append(" WHERE ").append(field).append("=?").toString());
            query.setString(1, key);
            ResultSet rs = query.executeQuery();

            rs.next();
            result = rs.getInt("rowcount");

            query.close();
            stmt.close();
            con.close();

        } catch (SQLException e) {
            printSQLExceptions(e);
        }
        return result;
    }

    /** Ignores the autoincrement field
     * */
    private static void sendUpdate(String update) {
        sendUpdateAndGetID(update);
    }

    /** Ignores the autoincrement field, binds the given values to the placeholders */
    private static void sendUpdate(String update, String[] params) {
        sendUpdateAndGetID(update, params);
    }

    /** Returns the auto-increment ID generated by the DB, binds the given values to the placeholders.
     *  Throws IllegalStateException when the statement fails, so no store method takes -1 as the new ID */
    private static int sendUpdateAndGetID(String update, String[] params) {
        int id = -1;
        try {
            Connection con = getConnection();
            Statement stmt = getStatement(con);

            PreparedStatement query = con.prepareStatement(update, Statement.RETURN_GENERATED_KEYS);
            for (int i = 0; i < params.length; i++) {
                query.setString(i + 1, params[i]);
            }
            query.executeUpdate();

            ResultSet newids = query.getGeneratedKeys();

            while (newids.next()) {
                id = newids.getInt(1);
            }

            query.close();
            stmt.close();
            con.close();

        } catch (SQLException e) {
            printSQLExceptions(e);
            System.out.println(new StringBuffer("SQL statement that caused trouble: ").append(update).toString());
            throw new IllegalStateException(e);
        }
        return id;
    }

    /** Returns the auto-increment ID generated by the DB */
    private static int sendUpdateAndGetID(String update) {
        int id = -1;
        try {
            Connection con = getConnection();
            Statement stmt = getStatement(con);

            stmt.executeUpdate(update, Statement.RETURN_GENERATED_KEYS);

            ResultSet newids = stmt.getGeneratedKeys();

            while (newids.next()) {
                id = newids.getInt(1);
            }

            stmt.close();
            con.close();

        } catch (SQLException e) {
            printSQLExceptions(e);
            System.out.println(new StringBuffer("SQL statement that caused trouble: ").append(update).toString());
        }
        return id;
    }

    /** Creates a statement on the given connection and selects the database.
     * Always call this method from a try-catch that closes the returned statement when operation is complete
     * Remeber to call getStatement from a try catch!!*/
    private static Statement getStatement(Connection con) throws SQLException {
        Statement stmt = con.createStatement(); // we should be able to execute several updates/queries on the same connection
        stmt.executeUpdate("USE e2203");
        return stmt;
    }

    /** Remember to close the connection when done, call from a try-catch*/
    private static Connection getConnection() throws SQLException {
        try {
            Class.forName("com.mysql.jdbc.Driver");
        } catch (java.lang.ClassNotFoundException e) {
            System.out.println(e);
        }

        return DriverManager.getConnection(new StringBuffer("jdbc:mysql:").append(DB_LOGIN).toString());
    }

    /**
     *This method parses a Arraylist from a database table value and a delimiter.
     *
     * @param tokens    A virtual array.
     * @param delimiter a string, wich is placed between each value
     *
     * @return          Produces an Arraylist containing the virtual array elements.
     *                  of string objects
     */
    private static ArrayList convertStringToArrayList(String tokens, String delimiter) {
        // the enclosing brackets are removed
        // eg.: "[id1, id2, id3]" yields output-ArrayList : "{id1,id2,id3}"
        ArrayList result = new ArrayList();

        // return with empty array if null or zero length string
        if (tokens == null || tokens.equals("null") || tokens.length() < 1) {
            return result;
        }
        // remove the brackets
        tokens = tokens.substring(1, tokens.length() - 1);
        StringTokenizer st = new StringTokenizer(tokens, delimiter);
        while (st.hasMoreTokens()) {
            result.add(st.nextToken());
        }

        return result;
    }

    /**
     *This method splits a string on ", " using the above method.
     */
    private static ArrayList convertStringToArrayList(String tokens) {
        return convertStringToArrayList(tokens, ", ");
    }

    /** Returns true if currently connected to CS network */
    private static boolean onCSnetwork() {
        boolean result = false;

        try {
            InetAddress addr = InetAddress.getLocalHost();

            String fullHostName = addr.getCanonicalHostName();
            result = fullHostName.endsWith("campus.example");
        } catch (UnknownHostException e) {}
        return result;
    }

    /** print out a complete list of SQLExceptions */
    private static void printSQLExceptions(SQLException ex) {
        if (ex != null) {
            System.out.println(
                    "\n*** SQLException caught ***\n");
            while (ex != null) {
                System.out.println("SQLState: " + ex.getSQLState());
                System.out.println("Message:  " + ex.getMessage());
                System.out.println("Vendor:   " + ex.getErrorCode());
                System.out.println("");
                ex = ex.getNextException();
            }
        }
    }

//</editor-fold>

}
