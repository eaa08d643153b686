package unnamed;

/** A request that is handed on as it is: to an uploader, or as an entry of a history. */
public class Request {
}
