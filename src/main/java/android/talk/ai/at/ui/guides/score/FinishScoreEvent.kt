package android.talk.ai.at.ui.guides.score

/** Posted on the event bus to close the speaking-test entry screen (AiTalkGuideScoreActivityAiTalk). */
class FinishScoreEvent
