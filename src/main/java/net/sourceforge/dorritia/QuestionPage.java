package net.sourceforge.dorritia;

import java.util.ArrayList;

/** Handles which questions will be shown on a page */

public class QuestionPage {

	/** A list where references to the questions are located */
	private ArrayList refQuestions = new ArrayList();

	/** Unique non-zero integer assigned to only this QuestionPage */	
	private int questionPageID;

	/** Default constructor */
	public QuestionPage(){
	}
	
	/** Constructor to load up all info */
	public QuestionPage(
							int questionPageID, 
							ArrayList questions) {		
		this.questionPageID = questionPageID; 
		// The list is kept as given and holds question codes, not Question objects.
		refQuestions = questions;
	}
	
	/** A metod to add a question */
	public void addQuestion(Question question){
		assert !isQuestionAdded(question) : 
			"The question is already added";
		// The question is stored as its code, so a free-text "F4" and a multiple-choice "M4" count
		// as different questions.
		refQuestions.add(question.toString());
	}
	/** Methode to add a question to a spesific position */
	public void addQuestionAtPosition(Question question, int position){
		assert !isQuestionAdded(question) : 
			"The question is already added";
		// position must be between 0 and size(), or the list throws IndexOutOfBoundsException.
		refQuestions.add(position, question.toString());
	}
	/** A method to remove a question */
	public void removeQuestion(Question question){
		assert isQuestionAdded(question) : 
			"The question is not added";
		// This is remove(Object), which removes the first string equal to the code, not an index.
		refQuestions.remove(question.toString());
	}
	/** Returns true if the question is added */
	private boolean isQuestionAdded(Question question){
		if(refQuestions.indexOf(question.toString()) != -1)
			return true;
		else
			return false;
	}
	
	/** Getter of the refQuestions variable */	
	public ArrayList getRefQuestions(){
		return refQuestions;
	}

	/** Setter of the questionPageID */
	public void setQuestionPageID(int questionPageID){
		this.questionPageID = questionPageID;
	}

	/** Getter of the questionPageID */
	public int getQuestionPageID(){
		return questionPageID;
	}
	
	/** A method to return the object as a string, mainly used
	 * for placing the data the ArrayList in some classes and thats it */
	@Override
	public String toString(){
		// The code is "P" plus the page ID, for example "P2". Questionnaire stores this string.
		return new StringBuffer("P").append(questionPageID).toString();
	}

}
