/*
 * Fans one search or suggestion request out to several child repositories and merges their answers
 * into a single callback. Each request builds a Session subclass that chooses which child method
 * to call. Starting a new session cancels the previous one, so a late reply to an older request
 * never reaches its callback. A session counts down one per child reply, appends any sections,
 * keeps only the first error, and calls back when the count reaches zero unless it was cancelled.
 */
package br.com.torlalin.cleanversion.search

class CompositeSearchRepository(private val children: List<SearchRepository>) : SearchRepository {

    /**
     * Placeholder with no children, so the first request has a session to cancel; it never calls
     * back.
     */
    private var currentSession: Session = EmptySession()

    override fun search(term: String, callback: (List<SearchSection>?, Throwable?) -> Unit) {
        val session = CompositeSearchSession(term, children) { sections, error -> callback(sections, error) }
        updateAndExecuteSession(session)
    }

    override fun suggested(callback: (List<SearchSection>?, Throwable?) -> Unit) {
        val session = CompositeSuggestedSession(children) { sections, error -> callback(sections, error) }
        updateAndExecuteSession(session)
    }

    private fun updateAndExecuteSession(session: Session) {
        // Cancelling does not stop the children's work; it only suppresses the old session's final
        // callback.
        currentSession.cancel()
        currentSession = session
        session.execute()
    }

    // Collects the sections of all children and calls back once every child has answered, unless cancelled
    abstract class Session(private val children: List<SearchRepository>,
                           private val callback: (List<SearchSection>?, Throwable?) -> Unit) {

        private var cancelled = false
        /**
         * With zero children no request is made and the count never reaches zero through a reply,
         * so the callback never fires.
         */
        private var requestCountDown: Int = children.size
        private var responseSections: MutableList<SearchSection> = mutableListOf()
        private var responseError: Throwable? = null

        open fun execute() {
            children.forEach { child ->
                makeRequest(child) { sections, error ->
                    requestCountDown--
                    sections?.let { responseSections.addAll(it)  }
                    // Only the first error is kept, and sections from children that succeeded are
                    // still delivered with it; for example, A returning 2 sections and B failing
                    // gives A's 2 sections plus B's error.
                    if (error != null && responseError == null) responseError = error
                    if (requestCountDown == 0 && !cancelled) callback(responseSections, responseError)
                }
            }
        }
        abstract fun makeRequest(child: SearchRepository, childCallback: (List<SearchSection>?, Throwable?) -> Unit)

        fun cancel() {
            cancelled = true
        }
    }

    private class CompositeSearchSession(private val term: String,
                                         children: List<SearchRepository>,
                                         callback: (List<SearchSection>?, Throwable?) -> Unit)
        : Session(children, callback) {
        override fun makeRequest(child: SearchRepository, childCallback: (List<SearchSection>?, Throwable?) -> Unit) {
            child.search(term, childCallback)
        }
    }

    private class CompositeSuggestedSession(children: List<SearchRepository>,
                                            callback: (List<SearchSection>?, Throwable?) -> Unit)
        : Session(children, callback) {
        override fun makeRequest(child: SearchRepository, childCallback: (List<SearchSection>?, Throwable?) -> Unit) {
            child.suggested(childCallback)
        }
    }

    private class EmptySession
        : Session(emptyList(), { _, _ -> })  {
        override fun makeRequest(child: SearchRepository, childCallback: (List<SearchSection>?, Throwable?) -> Unit) {
        }
    }

}
