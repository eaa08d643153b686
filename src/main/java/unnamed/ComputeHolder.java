/*
 * Holds two untyped slots, first and second, whose meaning depends on the byte kind fixed at
 * construction. Each constructor sets kind and fills the slots for one role, and each interface
 * method casts the slots to the types that role needs, so calling a method on an instance built
 * for another role fails with a ClassCastException. The largest role is a grouped linked map:
 * first is a head CacheNode of a doubly linked ring, and second is a HashMap from key to node.
 * put, pollByKey, removeOldest and the kind 5 toString share that structure. Other roles cover a
 * cached CSV logger, clipboard lookup, ad callbacks, future chaining and EC private key
 * validation.
 */
package unnamed;

import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.view.WindowInsetsAnimation;

import androidx.core.graphics.Insets;

import com.calroro.computerlauncher2.DB.AppDatabase_Impl;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ComputeHolder
		extends ResultMapper
		implements
		ValueConsumer,
		LoggerSource,
		SourcePair,
		InstanceProvider,
		RowExtender,
		LevelListener,
		ResultCallback,
		DatabaseTask,
		StringTask,
		AdFailureListener,
		WrapperFactory,
		Runnable {

	/**
	 * process, onFailure, run and toString branch on this value, and each specialised constructor
	 * hardcodes its own kind, such as 16 for a handler or 21 for a permission name.
	 */
	public final byte kind;
	/**
	 * Its type depends on kind, and methods cast it without checking.
	 */
	public Object first;
	public Object second;

	/**
	 * Stores the arguments in the order given, with no kind-specific setup.
	 */
	public ComputeHolder(Object one, Object two, byte kind) {

		this.kind = kind;
		first = one;
		second = two;
	}

	/**
	 * A null componentHolder also clears the handler, so postResult then returns without posting
	 * anything.
	 */
	public ComputeHolder(Handler handler, ComponentHolder componentHolder) {
		kind = 16;
		if (componentHolder == null) {
			handler = null;
		}
		first = handler;
		second = componentHolder;
	}

	/**
	 * In process, kind 21 attaches the callback to an AdWebView under permissionName as a
	 * JavaScript object.
	 */
	public ComputeHolder(RequestSource source, String permissionName, DataCallback callback) {
		kind = 21;
		first = permissionName;
		second = callback;
	}

	public ComputeHolder(IndexedSource source, int[] indices) {
		kind = 24;
		first = SourceUtils.wrap(source);
		second = indices;
	}

	/**
	 * The arguments are stored swapped: one goes into second and two goes into first.
	 */
	public ComputeHolder(byte x, Object one, Object two, boolean vararg) {
		kind = x;

		second = one;
		first = two;
	}

	/** Kind 8: the dragged app's icon (first) is in the drag overlay of the activity (second). */
	@Override
	public void run() {
		// Every other kind makes run a no-op.
		if (kind == 8) {
			((com.calroro.computerlauncher2.activity.MainActivity) second).onDragIconReady();
		}
	}

	/**
	 * second starts null, and getLogger opens the shared PrintStream on first use.
	 */
	public ComputeHolder(LogSettings settings) {
		kind = 3;
		first = new HashMap<>();
	}

	public ComputeHolder(AppDatabase_Impl appDatabase) {
		kind = 0;
		first = appDatabase;
		second = new ByteHolder((byte) 4);
	}

	/**
	 * compute fills the fresh PathBuilder, and getAdRequest then returns the ValueHolder kept in
	 * second.
	 */
	public ComputeHolder(ValueHolder valueHolder) {
		kind = 7;
		first = new PathBuilder(0);
		second = valueHolder;
	}

	/**
	 * getClipboardManager caches the looked-up service in second.
	 */
	public ComputeHolder(Context context) {
		kind = 1;
		first = context;
	}

	/**
	 * getSpecs returns the channel source, and getParams returns the clock source.
	 */
	public ComputeHolder(SourceOwner owner) {
		kind = 4;
		SourceConfig config = (SourceConfig) owner.config;
		first = new ChannelSource(owner, config.options().channelSpec());
		second = new ClockSource(owner, config.options().clockSpec(), -1L, true);
	}

	@Override
	public void accept(final Object target) {
		// Attaches the held tag and options to the target, which must be a Releasable.
		Releasable releasable = (Releasable) target;
		releasable.attach((Tag) first, (Options) second);
	}

	/**
	 * A tunnel over an exchange's raw connection (kind 26): first is the exchange, whose bodies
	 * stay marked open while the tunnel uses the connection.
	 */
	public ComputeHolder(Holder exchange) {
		kind = 26;
		first = exchange;
	}

	/**
	 * toString with kind 15 prints these two values as Insets.
	 */
	public ComputeHolder(WindowInsetsAnimation.Bounds bounds) {
		kind = 15;
		first = BoundsHelper.lowerBound(bounds);
		second = BoundsHelper.upperBound(bounds);
	}

	/**
	 * Kind 11 leaves both slots null. Every kind without its own case builds an empty grouped map:
	 * a head node with a null key, plus the key-to-node index.
	 */
	public ComputeHolder(byte kind) {
		this.kind = kind;
		switch (kind) {
			case 7: {
				first = new PathBuilder(0);
				second = null;
				break;
			}
			case 11: {
				break;
			}
			case 14: {
				first = new ThreadFactoryHolder((byte) 3);
				second = new BoundedMap(16);
				break;
			}
			case 25: {
				first = null;
				second = null;
				break;
			}
			default:
				first = new CacheNode(null);
				second = new HashMap();
				break;
		}
	}

	private void ignoreError(Throwable throwable) {
	}

	/**
	 * first is the product id and second the product type. A "first_party" type is rejected before
	 * either is checked. With first "abc" and second "subs" a ProductQuery is built, and with
	 * second null the type error is reported. After any rejection the method returns null.
	 */
	public ProductQuery buildProduct() {
		String productType = (String) second;
		if (!"first_party".equals(productType)) {
			if ((String) first != null) {
				if (productType != null) {
					return new ProductQuery(this);
				}
				ArgumentChecks.reject("Product type must be provided.");
			} else {
				ArgumentChecks.reject("Product id must be provided.");
			}
		} else {
			ArgumentChecks.reject("Serialized doc id must be provided for first party products.");
		}
		return null;
	}

	@Override
	public ParamSet getParams() {
		return (ClockSource) second;
	}

	@Override
	public Object saveOfflinePing(final Object db) {
		PingContext pingContext = (PingContext) first;
		PingData data = (PingData) second;

		SQLiteDatabase database = (SQLiteDatabase) db;

		// getClass on a null context throws a NullPointerException here, before anything is
		// inserted.
		pingContext.getClass();
		ContentValues finalVersion = new ContentValues();
		finalVersion.put("timestamp", data.timestamp);
		finalVersion.put("gws_query_id", (String) data.gwsQueryId);
		finalVersion.put("url", (String) data.url);
		finalVersion.put("event_state", (data.eventState - 1));
		database.insert("offline_buffered_pings", null, finalVersion);
		Object pingHelper = AppContext.instance.services;
		Context context = pingContext.kind;
		PingService pingService = PingHelper.getService(context);
		if (pingService != null) {
			try {
				pingService.schedule(new AdContext(context));
				return null;
			} catch (RemoteException e) {
				AdsLog.logVerboseThrowable("Failed to schedule offline ping sender.", e);
				return null;
			}
		}
		return null;
	}

	@Override
	public SessionLogger getLogger(final String name) {
		try {
			// Synchronising on this lets concurrent callers share one logger per name and one
			// stream.
			synchronized (this) {
				SessionLogger logger = (SessionLogger) ((HashMap) first).get(name);
				if (logger == null) {
					if (((PrintStream) second) == null) {
						File root = Environment.getExternalStorageDirectory();
						File logFile = new File(root, "prim-ftpd-log.csv");
						// Opens the file in append mode, and every logger writes through this one
						// stream.
						second = new PrintStream(new FileOutputStream(logFile, true));
					}
					logger = new FileLogger(name, (PrintStream) second);
					((HashMap) first).put(name, logger);
				}

				return logger;
			}
		} catch (FileNotFoundException e) {
			// Nothing is cached on failure, so the next call tries to open the file again.
			return NullLogger.primary;
		}
	}

	@Override
	public Object onEvent(final Object response) {
		AdLoader adLoader = (AdLoader) first;
		MediationResult result = (MediationResult) response;
		try {
			AdWrapper adWrapper = (AdWrapper) second;
			// The manager is set on the wrapper before load. An AdAdapter is returned even if load
			// throws.
			adWrapper.cachedManager = ((ResponseData) result).manager;
			adLoader.load();
		} catch (RemoteException e) {
			AdsLog.logErrorThrowable("", e);
		}
		return new AdAdapter(adLoader);
	}

	@Override
	public ButtonRow withExtra(final RequestSpec spec) {
		// Changes go to a snapshot, so the ButtonRow in first is left unchanged.
		ButtonRow backup = ((ButtonRow) first).snapshot();
		String key = (String) second;
		backup.storeSpec(key, spec);
		((HashMap) backup.tracker).put(key, Boolean.TRUE);

		return backup;
	}

	@Override
	public SourceSpec getSpecs() {
		return (ChannelSource) first;
	}

	@Override
	public Object get() {
		// Each call builds fresh clocks and asks the provider in first for a new metadata holder.
		// The provider in second is passed through without being resolved.
		EventClock eventClock = new EventClock((byte) 6);
		UptimeClock uptimeClock = new UptimeClock((byte) 5);
		Object identity = ((InstanceProvider) first).get();
		InstanceProvider identity2 = (InstanceProvider) second;
		MetadataHolder dataHolder = (MetadataHolder) identity;
		EventLimit limit = EventLimit.DEFAULT;
		return new EventRepository(eventClock, uptimeClock, limit, dataHolder, identity2);
	}

	/**
	 * Removes and returns the most recently added value for the key, or null when it has none.
	 * When a node already exists, the passed key is released because the map keeps its own key.
	 * With values [a, b] the call returns b and leaves [a].
	 */
	public Object pollByKey(final PoolKey poolKey) {
		HashMap map = (HashMap) second;
		CacheNode node = (CacheNode) map.get(poolKey);
		if (node == null) {
			node = new CacheNode(poolKey);
			map.put(poolKey, node);
		} else {
			// The key is already mapped; release this one.
			poolKey.release();
		}
		// Unlink the node and relink it right before the head.
		node.next.prev = node.prev;
		node.prev.next = node.next;
		// Placing the node just before head makes it the last node that removeOldest reaches from
		// head.next.
		node.next = (CacheNode) first;
		node.prev = node.next.prev;
		node.prev.next = node;
		node.next.prev = node;

		ArrayList list = node.values;
		int size = 0;
		if (list != null) {
			size = list.size();
		}
		Object result = null;
		if (size > 0) {
			list = node.values;
			result = list.remove(size - 1);
		}
		return result;
	}

	/**
	 * Runs a ListQuery against the database held in first and returns the rows as a List.
	 */
	public List queryAll() {
		ListQuery query = new ListQuery((byte) 1);
		return (List) RoomQueryHelper.query(((AppDatabase_Impl) first), true, false, query);
	}

	public ClipboardManager getClipboardManager() {
		ClipboardManager clipboardManager = (ClipboardManager) second;
		if (clipboardManager == null) {
			Object temp = ((Context) first).getSystemService("clipboard");
			// getClass throws if the service is null, so a null manager is never cached in second.
			temp.getClass();
			clipboardManager = (ClipboardManager) temp;
			second = clipboardManager;
		}
		return clipboardManager;
	}

	@Override
	public void onResult(MediaInfo result) {
		// Results go through process, so what happens depends on kind.
		process(result);
	}

	@Override
	public void process(final Object input) {
		switch (kind) {
			case 20: {
				List list = ((ItemsHolder) input).items;
				CagePuzzle puzzle = ((CagePuzzle) first);
				WorkerHolder fh = (WorkerHolder) second;
				SafeExecutor executor = fh.executor;
				if (list != null && (!(list.isEmpty()))) {
					// Each pass wraps the chain so far. catching attaches a FailureHandler for any
					// Throwable, and transform then runs a SuccessHandler for the next item, both
					// on the worker's executor. With items [f1, f2] the chain runs primary, then
					// f1, then f2.
					ObservableFuture lastFuture = QueuedTask.primary;
					// Chain the futures one after another on the worker's executor.
					for (ObservableFuture next : (List<ObservableFuture>) list) {
						lastFuture = RoomQueryHelper.transform(
								RoomQueryHelper.catching(lastFuture, Throwable.class, new FailureHandler(puzzle, (byte) 3), executor),
								new SuccessHandler(fh, puzzle, next, (byte) 1), executor);
					}
					// The listener is attached only to the end of the full chain.
					HomeCallback callback = new HomeCallback((byte) 20, fh, puzzle, false);
					lastFuture.addListener(new CompletionRunnable(lastFuture, callback, (byte) 0), executor);
				} else {
					// A null or empty list skips chaining and resolves the puzzle directly.
					executor.execute(new ResolveTask(puzzle, (byte) 0));
				}
				return;
			}
			case 21:
				AdWebView adWebView = (AdWebView) input;
				adWebView.attachJavascriptObject((String) first, (DataCallback) second);
				return;
			default: {
				// Any other kind hands the request task to the drawer's message queue.
				MessageQueue queue = ((DrawerImpl) ((ServiceLocator) second).service).messageQueue;
				AdRequestTask task = (AdRequestTask) first;
				queue.enqueue(new PendingTask(task, (byte) 9));
				return;
			}
		}
	}

	/**
	 * The argument is ignored, and the value comes only from second.
	 */
	public Object getAdRequest(final PathBuilder pathBuilder) {
		return ((ValueHolder) second);
	}

	@Override
	public void onFailure(final Throwable t) {
		// Kind 20 records the error on the puzzle before scheduling a ResultTask on the shared
		// pool. Kind 21 ignores failures. Other kinds queue a callback that carries the error.
		switch (kind) {
			case 20: {
				((CagePuzzle) first).setException(t);
				WorkerHolder workerHolder = (WorkerHolder) second;
				ThreadPools.executor.execute(new ResultTask(workerHolder, (byte) 10));
				return;
			}
			case 21:
				break;
			default: {
				MessageQueue queue = ((DrawerImpl) ((ServiceLocator) second).service).messageQueue;
				AdRequestTask task = (AdRequestTask) first;
				queue.enqueue(new HomeCallback(task, t, (byte) 23));
				break;
			}
		}
	}

	/**
	 * Fields are filled by position, not by name: value goes to callToken, param to requestUuid,
	 * callToken to permissions, height to apiVersion and size to signalCount.
	 */
	public Object compute(float adRequesterId, float requestId, final Object value, final Object param, float callToken,
													float height, float size) {
		PathBuilder pathBuilder = (PathBuilder) first;
		pathBuilder.adRequesterId = adRequesterId;
		pathBuilder.requestId = requestId;
		pathBuilder.callToken = value;
		pathBuilder.requestUuid = param;
		pathBuilder.permissions = callToken;
		pathBuilder.apiVersion = height;
		pathBuilder.signalCount = size;

		return this.getAdRequest(pathBuilder);
	}

	/**
	 * A new key's node is linked right after head, so removeOldest reaches it first. An existing
	 * node keeps its position.
	 */
	public void put(final PoolKey poolKey, final Object object) {
		HashMap map = (HashMap) second;
		CacheNode existingNode = (CacheNode) map.get(poolKey);
		if (existingNode == null) {
			existingNode = new CacheNode(poolKey);
			existingNode.next = existingNode;
			// Link the new node right after the head.
			existingNode.next = ((CacheNode) first).next;
			existingNode.prev = (CacheNode) first;
			((CacheNode) first).next = existingNode;
			existingNode.next.prev = existingNode;
			map.put(poolKey, existingNode);
		} else {
			// The key is already mapped; release this one.
			poolKey.release();
		}
		// The value list is created on the first put for each node.
		ArrayList list = existingNode.values;
		if (list == null) {
			list = new ArrayList();
			existingNode.values = list;
		}

		list.add(object);
	}

	/**
	 * Walks from head.next toward head. Nodes with no values are unlinked, dropped from the index
	 * and have their key released. The method returns the last-added value of the first non-empty
	 * node, or null. With nodes [empty, [x, y]] it drops the first node and returns y.
	 */
	public Object removeOldest() {
		CacheNode last = ((CacheNode) first);
		// Walk the list from the head until an entry yields a value, dropping empty entries.
		for (CacheNode node = last.next; !node.equals(last); node = node.next) {
			ArrayList list = node.values;
			int size = 0;
			if (list != null) {
				size = list.size();
			}
			Object result = null;
			if (size > 0) {
				list = node.values;
				result = list.remove(size - 1);
			}
			if (result != null) {
				return result;
			}
			node.next.prev = node.prev;
			node.prev.next = node.next;
			((HashMap) second).remove(node.key);
			((PoolKey) node.key).release();
		}
		return null;
	}

	@Override
	public ExecuteStatus execute(final String input) {
		MainHandler mainHandler = PingHelper.mainHandler;
		Object pingHelper = AppContext.instance.services;
		new PingRequest((Context) first, (String) second, input, null).send();
		return ExecuteStatus.SUCCESS;
	}

	@Override
	public void setLevel(final int level) {
		// holder.kind picks the config field: 0 sets start, 1 middle, 2 end, and any other value
		// defaultLevel. The target is then refreshed with false, while onDismissed refreshes it
		// with true.
		LevelHolder holder = (LevelHolder) first;
		switch (holder.kind) {
			case 0:
				holder.primary.config().start = level;
				break;
			case 1:
				holder.primary.config().middle = level;
				break;
			case 2:
				holder.primary.config().end = level;
				break;
			default:
				holder.primary.config().defaultLevel = level;
				break;
		}
		((LevelTarget) second).refresh(false);
	}

	/**
	 * Validates in order: a public key is present, a private value is present, the value lies in
	 * (0, order), and the curve matches one of three known parameter sets. It then recomputes the
	 * public point from the private value and returns a key only if that point equals the stored
	 * one.
	 */
	public EcKey buildKey() {
		if (((PublicKeyHolder) first) == null) {
			CryptoLog.logError("Cannot build without a ecdsa public key");
			return null;
		}

		ConfigReader holder = (ConfigReader) second;
		if (holder == null) {
			CryptoLog.logError("Cannot build without a private value");
			return null;
		}

		BigInteger pk = (BigInteger) holder.primary;
		ECPoint w = ((PublicKeyHolder) first).point;
		CurveParams curveParams = ((PublicKeyHolder) first).params.curve;
		BigInteger keyOrder = curveParams.spec.getOrder();

		boolean correctRange = pk.signum() > 0 && pk.compareTo(keyOrder) < 0;
		if (!correctRange) {
			CryptoLog.logError("Invalid private value");
			return null;
		}

		ECParameterSpec spec = curveParams.spec;
		if (!EllipticCurveUtil.sameCurveParams(spec, EllipticCurveUtil.primeCurveSpecA)
				&& !EllipticCurveUtil.sameCurveParams(spec, EllipticCurveUtil.primeCurveSpecB)
				&& !EllipticCurveUtil.sameCurveParams(spec, EllipticCurveUtil.primeCurveSpecC)) {
			CryptoLog.logError("spec must be NIST P256, P384 or P521");
			return null;
		}

		if (pk.signum() == 1) {
			if (pk.compareTo(spec.getOrder()) < 0) {
				EllipticCurve curve = spec.getCurve();
				ECPoint generator = spec.getGenerator();
				EllipticCurveUtil.checkPointOnCurve(generator, curve);
				BigInteger a = spec.getCurve().getA();
				BigInteger p = EllipticCurveUtil.getPrime(curve);
				JacobianPoint R0 = EllipticCurveUtil.toJacobian(ECPoint.POINT_INFINITY, p);
				JacobianPoint R1 = EllipticCurveUtil.toJacobian(generator, p);

				// Recompute the public point from the private value and compare it with the stored one.
				for (int i = pk.bitLength(); i >= 0; --i) {
					if (pk.testBit(i)) {
						R0 = EllipticCurveUtil.addPoints(R0, R1, a, p);
						R1 = EllipticCurveUtil.doublePoint(R1, a, p);
					} else {
						R1 = EllipticCurveUtil.addPoints(R0, R1, a, p);
						R0 = EllipticCurveUtil.doublePoint(R0, a, p);
					}
				}

				ECPoint toPoint;
				// A zero Z is the point at infinity. Otherwise the affine coordinates are x = X/Z²
				// and y = Y/Z³ mod p.
				if ((R0).z.equals(BigInteger.ZERO)) {
					toPoint = ECPoint.POINT_INFINITY;
				} else {
					BigInteger invZ = (R0).z.modInverse(p);
					BigInteger invZ2 = invZ.multiply(invZ).mod(p);
					toPoint = new ECPoint((R0).x.multiply(invZ2).mod(p),
							(R0).y.multiply(invZ2).mod(p).multiply(invZ).mod(p));

				}

				EllipticCurveUtil.checkPointOnCurve(toPoint, curve);
				if (toPoint.equals(w)) {
					return new EcKey((PublicKeyHolder) first, (ConfigReader) second);
				} else {
					CryptoLog.logError("Invalid private value");
					return null;
				}
			} else {
				CryptoLog.logError("k must be smaller than the order of the generator");
				return null;
			}
		} else {
			CryptoLog.logError("k must be positive");
			return null;
		}
	}

	@Override
	public String toString() {
		switch (kind) {
			// Walks backward from head.prev, printing each node as {key:count} with the number of
			// values it holds. The trailing ", " is trimmed, giving output such as
			// "GroupedLinkedMap( {k1:2}, {k2:0} )".
			case 5: {
				StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
				CacheNode first = (CacheNode) this.first;
				CacheNode node = first.prev;
				boolean first2 = false;
				while (true) {
					if (!(!(node.equals(first)))) {
						break;
					}

					first2 = true;
					sb.append('{');
					sb.append(node.key);
					sb.append(':');
					ArrayList list = node.values;
					int y = 0;
					if (list != null) {
						y = list.size();
					}
					sb.append(y);
					sb.append("}, ");
					node = (node.prev);
				}
				if (first2) {
					sb.delete(sb.length() - 2, sb.length());
				}
				return sb.append(" )").toString();
			}
			case 15:
				return "Bounds{lower=" + ((Insets) first) + " upper=" + ((Insets) second) + "}";
		}
		return super.toString();
	}

	@Override
	public void onAdFailedToLoad(final AdLoadError adError) {
		try {
			AdWrapper adWrapper = (AdWrapper) second;
			String classCanonicalName = adWrapper.kind.getClass().getCanonicalName();
			int errorCode = adError.code;
			String errorMessage = adError.message;
			String errorDomain = adError.domain;
			String message =
					classCanonicalName
							+ "failed to loaded mediation ad: ErrorCode = "
							+ errorCode
							+ ". ErrorMessage = "
							+ errorMessage
							+ ". ErrorDomain = "
							+ errorDomain;
			AdsLog.logDebug(message);
			AdLoader adLoader = (AdLoader) first;
			adLoader.onResponseInfo(adError.responseInfo());
			adLoader.onErrorDetails(errorCode, errorMessage);
			adLoader.onErrorCode(errorCode);
		} catch (RemoteException e) {
			AdsLog.logErrorThrowable("", e);
		}
	}

	@Override
	public void onDismissed(final int periodId) {
		((LevelTarget) second).refresh(true);
	}

	public void postResult(final Payload payload) {
		// The handler is null when the kind 16 constructor received a null componentHolder.
		Handler handler = (Handler) first;
		if (handler == null) {
			return;
		}
		handler.post(new PostRunnable(this, payload, (byte) 0));
	}

	@Override
	public Object createWrapper() {
		WrapperHolder wrapperHolder = (WrapperHolder) first;
		Context context = ((ContextHolder) wrapperHolder.primary).context;
		Object creator = ((WrapperFactory) second).createWrapper();
		return new WrapperImpl(context, (WrapperSource) (creator));
	}
}
