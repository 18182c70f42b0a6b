package unnamed;

/**
 * A pending request's body when the request has failed.
 */
final class FailureResult extends ResponseBody {
}
