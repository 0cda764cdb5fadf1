/*
 * Runs DataAccess store, retrieve and delete jobs against a live database for users and groups,
 * questionnaires with their pages and questions, and answers with evaluations. Each test stores
 * objects first so that they get their IDs. It then reads them back and compares codes and fields,
 * and deletes what it stored so that later runs start clean. An object that is read back after its
 * delete is expected to carry a marker ID rather than null: 0 for questionnaires and pages, -1 for
 * answers. The tests share the database, so the names and users they store are prefixed with
 * DataAccessTest or dataaccess.
 */
package net.sourceforge.dorritia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

/** The store jobs, through DataAccess against the schema; each test removes what it stored */
public class DataAccessTest {

	/** Returns the codes of the given users or groups */
	private static ArrayList codes(ArrayList components) {
		// The tests compare these codes, such as "Udataaccesstest" or "G12", because the list
		// holds objects and contains() on strings needs their toString form.
		ArrayList result = new ArrayList();
		for (int i = 0; i < components.size(); i++)
			result.add(components.get(i).toString());
		return result;
	}

	/** Users in groups: references both ways, and deletes that leave no stale reference */
	@Test
	public void usersAndGroups() {
		UserGroup a = new UserGroup("DataAccessTestA");
		UserGroup b = new UserGroup("DataAccessTestB");
		UserGroup c = new UserGroup("DataAccessTestC");
		UserGroup d = new UserGroup("DataAccessTestD");
		// Each group is stored once before linking so that it has its real ID. Before that, all
		// four would have code "G0", and the references could not tell them apart.
		DataAccess.storeUserGroup(a);
		DataAccess.storeUserGroup(b);
		DataAccess.storeUserGroup(c);
		DataAccess.storeUserGroup(d);
		User u = new User("dataaccesstest", "secret", "normal", "t@mail.example", "Test", "Aalborg", "Denmark");
		u.addParent(a);
		u.addParent(b);
		c.addParent(a);
		d.addParent(a);
		// The links are made in memory first, so the user and the groups are stored again
		// afterwards to write the references on both sides.
		DataAccess.storeUser(u);
		DataAccess.storeUserGroup(a);
		DataAccess.storeUserGroup(b);
		DataAccess.storeUserGroup(c);
		DataAccess.storeUserGroup(d);

		assertEquals(Arrays.asList(a.toString(), b.toString()), DataAccess.retrieveUser("dataaccesstest").getRefParents());
		assertTrue(DataAccess.existsUser("dataaccesstest"));
		assertTrue(DataAccess.existsUserGroup("DataAccessTestA"));
		ArrayList users = codes(DataAccess.retrieveAllUsers());
		assertTrue(users.contains("Udataaccesstest"));
		// The test expects the list of all users to leave out the admin account.
		assertFalse(users.contains("Uadmin"));
		// Only a and b are roots, because c and d were given a as their parent; roots are groups
		// with no parent.
		ArrayList roots = codes(DataAccess.retrieveAllRootUserGroups());
		assertTrue(roots.contains(a.toString()) && roots.contains(b.toString()));
		assertFalse(roots.contains(c.toString()) || roots.contains(d.toString()));

		// Deleting the user must also drop it from the children of a and b: a keeps only c and d,
		// and b is left empty.
		DataAccess.deleteUser("dataaccesstest");
		assertFalse(DataAccess.existsUser("dataaccesstest"));
		assertEquals(Arrays.asList(c.toString(), d.toString()), DataAccess.retrieveUserGroup(a.getUserGroupID()).getRefChildren());
		assertEquals(new ArrayList(), DataAccess.retrieveUserGroup(b.getUserGroupID()).getRefChildren());

		// Deleting a must clear it as the parent of c and d, so that no stale parent reference is
		// left.
		DataAccess.deleteUserGroup(a.getUserGroupID());
		assertFalse(DataAccess.existsUserGroup("DataAccessTestA"));
		assertEquals(new ArrayList(), DataAccess.retrieveUserGroup(c.getUserGroupID()).getRefParents());
		assertEquals(new ArrayList(), DataAccess.retrieveUserGroup(d.getUserGroupID()).getRefParents());

		DataAccess.deleteUserGroup(b.getUserGroupID());
		DataAccess.deleteUserGroup(c.getUserGroupID());
		DataAccess.deleteUserGroup(d.getUserGroupID());
	}

	/** A questionnaire with its pages and questions reads back as it was stored */
	@Test
	public void questionnaires() throws Exception {
		UserGroup group = new UserGroup("DataAccessTestQ");
		UserGroup other = new UserGroup("DataAccessTestQ2");
		DataAccess.storeUserGroup(group);
		DataAccess.storeUserGroup(other);
		User owner = new User("dataaccessowner", "secret", "admin", "o@mail.example", "Owner", "Aalborg", "Denmark");
		owner.addParent(group);
		owner.addParent(other);
		QuestionMultipleChoice choice = new QuestionMultipleChoice("Pick one", new String[] {"bad", "ok", "good"}, true);
		QuestionFreeText free = new QuestionFreeText("Why?", false);
		// Questions are stored before the pages, and pages before the questionnaire, so each code
		// that is added holds a real ID rather than 0.
		DataAccess.storeQuestion(choice);
		DataAccess.storeQuestion(free);
		QuestionPage first = new QuestionPage();
		QuestionPage second = new QuestionPage();
		first.addQuestion(choice);
		second.addQuestion(free);
		DataAccess.storeQuestionPage(first);
		DataAccess.storeQuestionPage(second);
		Questionnaire questionnaire = new Questionnaire(owner.toString(), "DataAccessTest survey");
		questionnaire.addQuestionPage(second);
		// Inserting first at position 0 puts it before second, so the stored order is first,
		// second even though second was added first.
		questionnaire.addQuestionPageAtPosition(first, 0);
		questionnaire.addUserGroup(group);
		questionnaire.addUserGroup(other);
		DataAccess.storeQuestionnaire(questionnaire);
		int id = questionnaire.getQuestionnaireID();
		// group G<n>0's questionnaire is none of G<n>'s
		Questionnaire elsewhere = new Questionnaire("Uelsewhere", "DataAccessTest other survey");
		// For example, if group has ID 4, this group has ID 40 and code "G40", which begins with
		// "G4". The test expects the owner's questionnaires, found through group and other, to
		// leave this one out.
		elsewhere.addUserGroup(new UserGroup(group.getUserGroupID() * 10, "", new ArrayList(), new ArrayList()));
		DataAccess.storeQuestionnaire(elsewhere);

		Questionnaire back = DataAccess.retrieveQuestionnaire(id);
		assertEquals("DataAccessTest survey", back.getQuestionnaireName());
		assertEquals(Arrays.asList(first.toString(), second.toString()), back.getRefQuestionPages());
		assertEquals(Arrays.asList(choice.toString()), DataAccess.retrieveQuestionPage(first.getQuestionPageID()).getRefQuestions());
		Question backChoice = DataAccess.retrieveQuestion(choice.getQuestionID());
		assertTrue(backChoice instanceof QuestionMultipleChoice);
		assertEquals(Arrays.asList("bad", "ok", "good"), Arrays.asList(((QuestionMultipleChoice) backChoice).getChoice()));
		assertTrue(backChoice.isWriteable());
		Question backFree = DataAccess.retrieveQuestion(free.getQuestionID());
		assertTrue(backFree instanceof QuestionFreeText);
		assertEquals("Why?", backFree.getText());
		assertFalse(backFree.isWriteable());

		// owner is in both groups of the questionnaire, yet it must be returned once.
		// fetchQuestionnaires gives the same result as IDs in text form.
		ArrayList owned = DataAccess.retrieveQuestionnairesForOwner(owner);
		assertEquals(1, owned.size());
		assertEquals(id, ((Questionnaire) owned.get(0)).getQuestionnaireID());
		assertEquals(Arrays.asList(String.valueOf(id)), DataAccess.fetchQuestionnaires(owner));

		DataAccess.deleteQuestionnaire(elsewhere.getQuestionnaireID());
		DataAccess.deleteQuestionnaire(id);
		// After the delete, the questionnaire and both of its pages read back with ID 0. The
		// questions are left in place and are deleted separately below.
		assertEquals(0, DataAccess.retrieveQuestionnaire(id).getQuestionnaireID());
		assertEquals(0, DataAccess.retrieveQuestionPage(first.getQuestionPageID()).getQuestionPageID());
		assertEquals(0, DataAccess.retrieveQuestionPage(second.getQuestionPageID()).getQuestionPageID());
		DataAccess.deleteQuestion(choice.getQuestionID());
		DataAccess.deleteQuestion(free.getQuestionID());
		DataAccess.deleteUserGroup(group.getUserGroupID());
		DataAccess.deleteUserGroup(other.getUserGroupID());
	}

	/** A store that the database refuses fails, and the object gets no ID */
	@Test
	public void refusedStore() {
		// 300 characters is too long for the name column, so the store is refused with
		// IllegalStateException and the questionnaire keeps ID 0.
		char[] name = new char[300];
		Arrays.fill(name, 'x');
		Questionnaire questionnaire = new Questionnaire("Udataaccesstest", new String(name));
		try {
			DataAccess.storeQuestionnaire(questionnaire);
			fail("a name too long for its column was stored");
		} catch (IllegalStateException e) {
			assertEquals(0, questionnaire.getQuestionnaireID());
		}
	}

	/** Answers keep their kind, and deleting an evaluation deletes its answers */
	@Test
	public void answersAndEvaluations() {
		// The arguments are question ID 7 and choice 2; no question with these IDs is stored,
		// because answers only keep the number.
		AnswerMultipleChoice choice = new AnswerMultipleChoice(7, 2);
		AnswerFreeText free = new AnswerFreeText(8, "fine");
		DataAccess.storeAnswer(choice);
		DataAccess.storeAnswer(free);
		Answer backChoice = DataAccess.retrieveAnswer(choice.getAnswerID());
		assertEquals(7, backChoice.getQuestionID());
		assertEquals(2, ((AnswerMultipleChoice) backChoice).getChoice());
		Answer backFree = DataAccess.retrieveAnswer(free.getAnswerID());
		assertEquals(8, backFree.getQuestionID());
		assertEquals("fine", ((AnswerFreeText) backFree).getFreeText());

		// This is used only as the key that evaluations refer to; no questionnaire with this ID is
		// stored.
		int questionnaireID = 987654;
		Evaluation evaluation = new Evaluation("dataaccesstest", questionnaireID);
		// The timestamp is given in milliseconds and must read back as the same long value,
		// 123456789.
		evaluation.setTimestamp(new Date(123456789L));
		evaluation.addAnswer(choice);
		evaluation.addAnswer(free);
		DataAccess.storeEvaluation(evaluation);
		Evaluation back = DataAccess.retrieveEvaluation(evaluation.getEvaluationID());
		assertEquals("dataaccesstest", back.getUserName());
		assertEquals(questionnaireID, back.getQuestionnaireID());
		assertEquals(123456789L, back.getTimestamp());
		assertEquals(Arrays.asList(choice.toString(), free.toString()), back.getAnswers());
		assertEquals(1, DataAccess.retrieveAllEvaluations(questionnaireID).size());

		DataAccess.deleteEvaluationsForQuestionnaire(questionnaireID);
		assertEquals(0, DataAccess.retrieveAllEvaluations(questionnaireID).size());
		// Deleting the questionnaire's evaluations also deletes their answers, and a missing
		// answer reads back with ID -1.
		assertEquals(-1, DataAccess.retrieveAnswer(choice.getAnswerID()).getAnswerID());
		assertEquals(-1, DataAccess.retrieveAnswer(free.getAnswerID()).getAnswerID());
	}
}
