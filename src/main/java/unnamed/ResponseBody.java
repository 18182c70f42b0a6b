package unnamed;

/**
 * What a pending LogClient request has received so far.
 */
class ResponseBody {
}
