/*
 * Builds a summary of the responses to one questionnaire. It loads the questionnaire's
 * evaluations, keeps only the latest one per user name, and groups each answer under its question.
 * The questionnaire-ID constructor drives the whole process: it reads the name and intro text,
 * calls getEvaluations to fill usableEvaluations, and then calls findTypeOfInnerAnswers, which
 * sends each answer token to cycleMultipleChoices or cycleFreeTexts. Multiple-choice answers
 * become per-question counts of each chosen option, and free-text answers become per-question
 * lists of user and text pairs. The index-based getters read these lists afterwards, so an index
 * only means something against the list whose size bounds it.
 */
package net.sourceforge.dorritia;

import java.util.ArrayList;

public class Report {

	private int reportID;
	private int questionnaireID;
	private String questionnaireIntroText;
	private String questionnaireName;

	/**
	 * Every evaluation returned for the questionnaire. It stays null until getEvaluations runs, so
	 * getAllEvaluationsSize needs that call first.
	 */
	private ArrayList allEvaluations;
	/**
	 * Holds at most one evaluation per user name, the one with the largest timestamp seen;
	 * findTypeOfInnerAnswers reads only this list.
	 */
	private ArrayList usableEvaluations = new ArrayList();
	/**
	 * One InnerAnswerMultipleChoice per multiple-choice question ID met so far; each entry is
	 * appended by its own four-argument constructor.
	 */
	private ArrayList innerAnswerMultipleChoice = new ArrayList();
	/**
	 * One InnerQuestionFreeText per free-text question ID, in the order each question was first
	 * answered.
	 */
	private ArrayList innerQuestionFreeText = new ArrayList();

	
	/**
	 * Leaves the name, intro text and allEvaluations null, so their getters only give values after
	 * the questionnaire-ID constructor has run.
	 */
	public Report(){
	}
	
	
	/**
	 * Initial creation of a new report which needs a questionnaireID
	 * 
	 * The constructor fetches the evaluations for a given questionnaireID 
	 * and stores the evaluations in allEvaluations and usableEvaluations
	 * 
	 * Additional the QuestionnaireIntro and the questionnaireName is retrieved
	 * for this questionnaire.
	 * 
	 * Evaluations and responses are processed in a sequence attached to the 
	 * constructor.
	 * 
	 * @param int questionnaireID
	 */
	
	public Report( int questionnaireID){
		Questionnaire tempQuestionnaire = DataAccess.retrieveQuestionnaire(questionnaireID);
		
		this.questionnaireID = questionnaireID;
		this.questionnaireIntroText = tempQuestionnaire.getIntroText();
		this.questionnaireName =  tempQuestionnaire.getQuestionnaireName();
				
		//Retrieve the evaluations to the questionnaire from database
		getEvaluations(questionnaireID);
		
		// Must come after getEvaluations, because it walks usableEvaluations only; in the other
		// order it would find no evaluations and the report would stay empty.
		findTypeOfInnerAnswers();
		
	}
	
	
	/**
	 * Retrieves all evaluations to a questionnaire and stores them in a temporary 
	 * Arraylist allEvaluations. Due to several evaluations may be filled by one 
	 * user the arraylist fills a usable arraylist usableEvaluations with the newest
	 * evaluation pr user
	 * 
	 * @param int questionnaireID
	 */
	
	public void getEvaluations(int questionnaireID) {
		allEvaluations = DataAccess.retrieveAllEvaluations(questionnaireID);
		int i=0;
		//die enkelte evaluation
			
		if (!allEvaluations.isEmpty())
		{
			Object j = allEvaluations.get(i);
			if (j instanceof Object)
			{
			
				for(i=0; i < allEvaluations.size(); i++){
							
					Evaluation  evaluation = (Evaluation) allEvaluations.get(i);
								
					// The loop runs up to k == size inclusive, so reaching the end means no
					// evaluation of this user is kept yet and the new one is appended. Example: A
					// at 5, B at 3, then A at 7 gives [B(3), A(7)], since the replaced entry is
					// removed and the newer one goes to the end.
					for(int k=0; k <= usableEvaluations.size(); k++ )
					{
								
						if (usableEvaluations.size() == k)
						{
							usableEvaluations.add(evaluation);
							break;
						}
									
						Evaluation evaluationObject = (Evaluation) usableEvaluations.get(k);
									
						if (evaluationObject.getUserName().equals(evaluation.getUserName())){
								
							// Only a strictly newer timestamp replaces the kept one; on equal
							// timestamps the evaluation seen first stays. Either way the break
							// ends the search, since each user has at most one entry.
							if (evaluationObject.getTimestamp() < evaluation.getTimestamp()){
								usableEvaluations.remove(k);
								usableEvaluations.add(evaluation);
							}
							break;
						}
					}
				}
			}
		}
	}	
	
	/**
	 * Answer tokens carry a type letter followed by an answer ID, so M12 is handled as
	 * multiple-choice answer 12; any other first character goes to the free-text path.
	 */
	public void findTypeOfInnerAnswers() {
		
		ArrayList answers = new ArrayList();
		
		for (int i=0; i< usableEvaluations.size(); i++){
			Evaluation evaluation = (Evaluation) usableEvaluations.get(i);
			answers = evaluation.getAnswers();
			for (int j=0; j< answers.size(); j++) {
				// An exception from one answer, such as an empty token, a non-numeric ID or an
				// out-of-range choice, is printed with the evaluation index, and the loop goes on
				// with the next answer.
				try {
					if (answers.get(j).toString().charAt(0) == 'M') {
					cycleMultipleChoices(j,i);
					System.out.println("multi sendt" + i);
					} else {				
					cycleFreeTexts(j,i);
					System.out.println("freeText sendt  " + i);
					}
				} 
				catch (Exception e) {
					System.err.println("" + e + i);
				}
			}
		} 				
	}

	
	/**
	 * Number of distinct free-text questions, the bound for the index passed to
	 * getInnerQuestionFreeText and the other free-text getters.
	 */
	public int getInnerFreeTextSize(){
		return innerQuestionFreeText.size();
	}
	
	public String getQuestionnaireIntroText(){
		return questionnaireIntroText;
	}
	
	public String getQuestionnaireName(){
		return questionnaireName;
	}
	
	public int getAllEvaluationsSize(){
		return allEvaluations.size();
	}
	
	public int getUsableEvaluationsSize(){
		return usableEvaluations.size();	
	}
	
	/**
	 * Returns the field itself, so changes made by the caller affect later index lookups.
	 */
	public ArrayList  getInnerAnswerMultipleChoice(){
		return innerAnswerMultipleChoice;
	}
	
	
	public int getInnerAnswerMultipleChoiceSize(){
		return innerAnswerMultipleChoice.size();
	}
	
	/**
	 * j indexes innerAnswerMultipleChoice and is valid from 0 to
	 * getInnerAnswerMultipleChoiceSize() minus one.
	 */
	public String getInnerAnswerMultipleChoiceQuestionText(int j){
		
		InnerAnswerMultipleChoice multipleChoiceAnswer = (InnerAnswerMultipleChoice) innerAnswerMultipleChoice.get(j);
		return multipleChoiceAnswer.getInnerAnswerMultipleChoiceQuestionText();
	}
	
	
	public String[] getInnerAnswerMultipleChoiceText(int j){
		
		InnerAnswerMultipleChoice choice = (InnerAnswerMultipleChoice) innerAnswerMultipleChoice.get(j);
		return choice.getInnerAnswerMultipleChoiceText();
	}
	
	

	/**
	 * Parallel to getInnerAnswerMultipleChoiceText(j): entry n counts how many kept evaluations
	 * picked choice n.
	 */
	public int[] getInnerAnswerMultipleChoiceDistribution(int j){
		
		InnerAnswerMultipleChoice choice = (InnerAnswerMultipleChoice) innerAnswerMultipleChoice.get(j);
		return choice.getInnerAnswerMultipleChoiceDistribution();
	}
	
	
	/**
	 * answerNumber indexes the answer tokens of the evaluation found at evaluationNumber in
	 * usableEvaluations.
	 */
	public void cycleMultipleChoices(int answerNumber, int evaluationNumber){
		
		QuestionMultipleChoice tempQuestion = new QuestionMultipleChoice();
		AnswerMultipleChoice answer     = new AnswerMultipleChoice();
		Evaluation  tempEvaluation           = new Evaluation();
		
		tempEvaluation = (Evaluation) usableEvaluations.get(evaluationNumber);
		ArrayList tempAnswers = tempEvaluation.getAnswers();
		
		{
		try {
				// substring(1) drops the type letter, so M12 looks up answer 12. A
				// ClassCastException is only printed, and the empty AnswerMultipleChoice created
				// above is used from here on.
				answer =  (AnswerMultipleChoice) DataAccess.retrieveAnswer(Integer.parseInt(tempAnswers.get(answerNumber).toString().substring(1)));
								
			} catch (ClassCastException e){
				System.out.println("Wrong answer type returned from database to answer" + e);
			}
			tempQuestion = (QuestionMultipleChoice) DataAccess.retrieveQuestion(answer.getQuestionID());

			String choices[]	= tempQuestion.getChoice();
			// Starts at all zeros with one slot per choice; it is used only if no entry for this
			// question exists yet.
			int choiceDistribution[] = new int [choices.length];

			
			for(int i=0; i<=innerAnswerMultipleChoice.size(); i++ ){	

				// The constructor registers the new entry, so it is found below
				if (i == innerAnswerMultipleChoice.size()){
					new InnerAnswerMultipleChoice(tempQuestion.getText(), 
							tempQuestion.getChoice(),
							choiceDistribution, answer.getQuestionID());
				}				
				InnerAnswerMultipleChoice tempInnerAnswerMultipleChoice = (InnerAnswerMultipleChoice) innerAnswerMultipleChoice.get(i);
															
				if (tempInnerAnswerMultipleChoice.getInnerAnswerMultipleChoiceQuestionID() == answer.getQuestionID() ){
					// getChoice is used as an index into the count array, so with choices Yes and
					// No a choice of 1 turns [0, 0] into [0, 1]. An index outside the array throws
					// and is reported by findTypeOfInnerAnswers.
					tempInnerAnswerMultipleChoice.getInnerAnswerMultipleChoiceDistribution()[answer.getChoice()]++;
					break;	
				}
						
			}
		}		
	}
	
	
	/**
	 * Non-static, because its four-argument constructor appends to the enclosing Report's
	 * innerAnswerMultipleChoice list.
	 */
	public class  InnerAnswerMultipleChoice{
		
		private String questionText;
		private String choiceText[];
		private int choiceDistribution[];
		private int questionID;			
		
		/**
		 * Does not register itself in the enclosing list, unlike the four-argument constructor.
		 */
		public InnerAnswerMultipleChoice() {
			
		}
		
		
		public InnerAnswerMultipleChoice(String questionText, 
										 String[] choiceText, 
										 int[] choiceDistribution, 
										 int questionID		) {
		
			
			this.questionText			= questionText;
			this.choiceText				= choiceText;
			this.choiceDistribution		= choiceDistribution;
			this.questionID				= questionID;				
			
			innerAnswerMultipleChoice.add(this);
			
		}
		
		
		public String getInnerAnswerMultipleChoiceQuestionText() {
			
			return questionText;
		}

		
		public String[] getInnerAnswerMultipleChoiceText(){
		
			return choiceText;
		}
		

		/**
		 * Returns the stored array rather than a copy, which lets cycleMultipleChoices increment
		 * the counts in place.
		 */
		public int[] getInnerAnswerMultipleChoiceDistribution(){
		
			return choiceDistribution;
		}
		
	
		public int getInnerAnswerMultipleChoiceQuestionID(){
			return questionID;
		}

	}
	
	
	/**
	 * 1) Compare with values in an arraylist with "innerFreetextQuestions"
	 * 2) If that questionID is allready present add the new text to the list
	 * 3) Else create a new object of innerQuestionFreeText
	 * 
	 * @param answerNumber
	 * @param evaluationNumber
	 */
	
	public void cycleFreeTexts(int answerNumber, int evaluationNumber){
	
	
		AnswerFreeText  tempAnswer          = new AnswerFreeText();
		QuestionFreeText  tempQuestion        = new QuestionFreeText();
		InnerQuestionFreeText innerQuestion = new InnerQuestionFreeText();
		Evaluation  tempEvaluation           = (Evaluation) usableEvaluations.get(evaluationNumber);
		ArrayList answers = tempEvaluation.getAnswers();
		
		/**			  Fetch the answer and user responding **/
		
		try {
				// Uses the same token format as the multiple-choice path. On a ClassCastException
				// the blank AnswerFreeText from above is used from here on.
				tempAnswer =  (AnswerFreeText) DataAccess.retrieveAnswer(Integer.parseInt(answers.get(answerNumber).toString().substring(1)));
								
			} catch  (ClassCastException e1){
				System.err.println("The wrong type of answer is returned from the database to tempAnswer   " + e1);
				
			}
								

			/** Fetch the question for the answer **/
	
			tempQuestion = (QuestionFreeText) DataAccess.retrieveQuestion(tempAnswer.getQuestionID());
			tempEvaluation = (Evaluation) usableEvaluations.get(evaluationNumber);
			answers = tempEvaluation.getAnswers();

			int i = 0;
			
		/**
		 *  Due to correct structure the inner question and answers must be stored in 
		 *  each evaluation an inner question object.
		 */
				
		while (i<=innerQuestionFreeText.size()) {
			
			/**
			 * Fetch a single inner question and see if the question responded belongs
			 * to that question
			 */
				if (i==innerQuestionFreeText.size()) {
					try {
					// This constructor does not register itself, so this add is what places the
					// new question in the list.
					innerQuestionFreeText.add(innerQuestion = new InnerQuestionFreeText(tempQuestion.getText(),
																						tempAnswer.getQuestionID()));
					} catch (ClassCastException e) {
						System.err.println("Wrong questiontype returned for innerQuestion  "+e);	
					}
						
					// Stores the first answer to the new question. The break is needed: otherwise
					// the next pass would reach the just-added entry, match its ID and add the
					// same answer a second time.
					innerQuestion.addInnerAnswersFreeText(tempEvaluation.getUserName(), 
																tempEvaluation.getTimestamp(), 
																tempAnswer.getFreeText());
					break;
				}
					
				else {
					InnerQuestionFreeText testQuestion = (InnerQuestionFreeText)innerQuestionFreeText.get(i);
							
					// Questions are matched by ID only, so answers from different evaluations to
					// the same question gather in one entry.
					if (tempAnswer.getQuestionID() == testQuestion.getQuestionID()) {
						testQuestion.addInnerAnswersFreeText(tempEvaluation.getUserName(), 
																tempEvaluation.getTimestamp(), 
																tempAnswer.getFreeText());
							break;	
					}
					i++;
				}
		}
	}

	
	/**
	 * Gives the same result as getInnerAnswerSize: the number of free-text answers stored for
	 * question i.
	 */
	public int getInnerQuestionFreeTextSize(int i){
		
		InnerQuestionFreeText tempQuestionFreeText = (InnerQuestionFreeText) this.innerQuestionFreeText.get(i);
		return tempQuestionFreeText.getInnerAnswerSize();			
	}
	
	
	public String getInnerQuestionFreeText(int i){
		InnerQuestionFreeText question = (InnerQuestionFreeText) innerQuestionFreeText.get(i);			
		return question.getInnerQuestionText();
	}
		
	
	public int getInnerAnswerSize(int number){
		InnerQuestionFreeText question;
		ArrayList innerQuestionFreeTextArrayList = innerQuestionFreeText;
		
		question = (InnerQuestionFreeText) innerQuestionFreeTextArrayList.get(number);
		return question.getInnerAnswerSize();
	}

	/**
	 * The array comes from the entry at number. Its order matches getInnerUserText(number), so
	 * position n of both arrays describes one answer.
	 */
	public String[] getInnerAnswerText(int number){
		
		InnerQuestionFreeText question;
		ArrayList innerQuestionFreeTextArrayList = innerQuestionFreeText;
		question = (InnerQuestionFreeText) innerQuestionFreeTextArrayList.get(number);
	
		for(int index = 0; index < innerQuestionFreeTextArrayList.size(); index++){
		
			question = (InnerQuestionFreeText) innerQuestionFreeTextArrayList.get(number);
		}
		String freeTextAnswers[] = question.getAnswers();
		return freeTextAnswers;
	}

	
	public String[] getInnerUserText(int number){
		
		InnerQuestionFreeText question;
		ArrayList innerQuestionFreeTextArrayList = innerQuestionFreeText;
		question = (InnerQuestionFreeText) innerQuestionFreeTextArrayList.get(number);
		for(int index = 0; index < innerQuestionFreeTextArrayList.size(); index++){
		
			question = (InnerQuestionFreeText) innerQuestionFreeTextArrayList.get(number);
		}
		String freeTextUser[] = question.getUsers();
		return freeTextUser;
	}
	
	
	/**
	 * Collects the answers to one free-text question ID, in the order they were added.
	 */
	public class  InnerQuestionFreeText{
		
		private String innerQuestionText;
		private int questionID;
				
		private ArrayList innerAnswersFreeText = new ArrayList();

		
		public InnerQuestionFreeText(){
		
		}
		
		public InnerQuestionFreeText(String innerQuestionText, 
				int questionID) {
			
				this.innerQuestionText    = innerQuestionText;
				this.questionID			  = questionID;
		}
		
		
		
		public String toString(){
			
			return ( "\tinnerQuestionText: "							+ this.innerQuestionText		)

			;
			
		}
		

		/**
		 * Each call appends a new entry. Duplicates per user are prevented only by getEvaluations
		 * keeping one evaluation per user name.
		 */
		public void addInnerAnswersFreeText(String userName, 
											long timestamp, 
				 							String answer){
			
			InnerAnswerFreeText  tempAnswer = new InnerAnswerFreeText(userName,timestamp, answer);
			this.innerAnswersFreeText.add(tempAnswer);
		}
		
				
		public String getInnerQuestionText(){
			return this.innerQuestionText;
		
		}
				
		public int getInnerAnswerSize(){
			return this.innerAnswersFreeText.size();
		}
			
		/**
		 * Builds a fresh array in insertion order; getUsers fills its array the same way, so the
		 * two line up index by index.
		 */
		public String[] getAnswers(){
			
			String Answers[] = new String[this.innerAnswersFreeText.size()];
			for (int i=0; i < this.innerAnswersFreeText.size(); i++) { 
				
				InnerAnswerFreeText tempAnswer = (InnerAnswerFreeText) this.innerAnswersFreeText.get(i);
				
				Answers[i] = tempAnswer.getAnswer();		
		
			}			
			return Answers;
		}
		
		public String[] getUsers(){
			
			String Users[] = new String[this.innerAnswersFreeText.size()];
			
			for (int i=0; i < this.innerAnswersFreeText.size(); i++) {
				
				InnerAnswerFreeText tempAnswer = (InnerAnswerFreeText) this.innerAnswersFreeText.get(i);
				
				Users[i] = tempAnswer.getUserName();		
		
			}
			return Users;
		}
	
		public int getQuestionID(){
			
			return questionID;
		}
	}
	
	
	/**
	 * Holds one user's answer to a free-text question, together with its timestamp.
	 */
	public class InnerAnswerFreeText{
		
		private String userName, answer;
		private long timestamp;
		
		public InnerAnswerFreeText(String userName,
									long timestamp,
									String answer){
			
			this.userName        = userName;     
			this.timestamp       = timestamp;
			this.answer          = answer;
		
				
		}
		
		public String getUserName(){
			return userName;
		}
		
		public String getAnswer(){
			return answer;		
		}
				
	}
}
