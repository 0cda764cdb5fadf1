package net.sourceforge.dorritia;

import java.util.ArrayList;
import java.util.Date;

/** A class holding the answers from the evaluation
 */
public class Evaluation {

	/** Unique non-zero integer assigned to only this Evaluation */
	private int evaluationID;
	
	/** The name of the user answering the questions */
	private String userName;
	
	/** The time stamp and the date that the evaluation was made */
	private Date timestamp;
	
	/** An ID for the questionnaire this evaluation is made from */
	private int questionnaireID;
	
	/**	An list where all <code>Answer</code> objects with their data will be stored */ 
	private ArrayList answers = new ArrayList();
		
	/** Default constructor */
	public Evaluation() {
		// Only the timestamp is set here. The IDs stay 0 and userName stays null until the setters
		// are called.
		timestamp = new Date();
	}
	
	/** Constructor without evaluationID as argument, 
	 * which is usefull by creating new objects */
	public Evaluation(String userName, int questionnaireID) {
		// A questionnaireID of 0 means no ID has been assigned.
		assert questionnaireID != 0 : "the questionnaire attached to the evaluation must have an ID";
		assert userName != null : "There must be a user attached to the evaluation";
		
		this.userName = userName;
		timestamp = new Date();
		this.questionnaireID = questionnaireID;
	}
	
	/** Constructor with evaluationID as argument */
	public Evaluation(int evaluationID, String userName, int questionnaireID) {
		assert evaluationID != 0 : "the evaluation must have an ID";
		assert questionnaireID != 0 : "the questionnaire attached to the evaluation must have an ID";
		assert userName != null : "There must be a user attached to the evaluation";
		
		this.evaluationID = evaluationID;
		this.userName = userName;
		timestamp = new Date();
		this.questionnaireID = questionnaireID;
	}

	/** Constructor to load up all info */
	public Evaluation(int evaluationID, 
						String userName, 
						int questionnaireID, 
						long date, 
						ArrayList answers) {
		assert evaluationID != 0 : "the evaluation must have an ID";
		assert questionnaireID != 0 : "the questionnaire attached to the evaluation must have an ID";
		assert userName != null : "There must be a user attached to the evaluation";

		this.evaluationID = evaluationID;
		this.userName = userName;
		// date is in milliseconds, the same form getTimestamp returns, so a stored value rebuilds
		// the same Date.
		timestamp = new Date(date);
		this.questionnaireID = questionnaireID;
		// The list is kept as given. It holds answer codes such as "F12", not Answer objects.
		this.answers = answers;
	}
		
	/** Sets the evaluation ID specified in the argument to this object. 
	 * It has to be a non-zero int 	*/
	public void setEvaluationID(int evaluationID){
		assert evaluationID != 0 : "the evaluation must have an ID";
		this.evaluationID = evaluationID;
	}
	
	/** Returns the evaluation ID */
	public int getEvaluationID(){
		return evaluationID;
	}
	
	/** Sets the username for the user that has made this evaluation */
	public void setUserName(String userNameInput){
		assert userNameInput != null : "no users name is registered";
		userName = userNameInput;
	}
	
	/** Returns the username for the user that has made this evaluation */
	public String getUserName(){
		return userName;
	}
	
	/** Sets the timestamp to this date object */
	public void setTimestamp(Date timestamp){
		this.timestamp = timestamp;
	}
	
	/** Deliver back the timestamp as a long in milliseconds */
	public long getTimestamp(){
		// If setTimestamp was given null, this throws NullPointerException.
		return timestamp.getTime();
	}
	
	/** Sets the questionnaireID specified in the argument to this objects */
	public void setQuestionnaireID(int questionnaireID){
		// Unlike the constructors, this setter accepts any value, including 0.
		this.questionnaireID = questionnaireID;
	}
	
	/** Returns the questionniareID */
	public int getQuestionnaireID(){
		return questionnaireID;
	}
		
	/** Returns the arraylist where all answers are stored */
	public ArrayList getAnswers(){
		return answers;
	}
	
	/** Add answers to the arraylist */
	public void addAnswer(Answer answer){
		// Only the code string is stored, for example "M7". The answer's ID must be set first, or
		// the code ends in 0.
		answers.add(answer.toString());
	}

	/** Return the size of the answer arraylist */	
	public int getAnswerSize(){
		// Counts stored codes; a repeated code is counted each time.
		return answers.size();
	}
}
