package app.forward

/** Posted on EventHub once an answer has been forwarded. */
class ForwardSuccessEvent
