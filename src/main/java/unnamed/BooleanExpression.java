package unnamed;

import android.content.Context;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A parsed boolean expression of the logic tool: its tree (root) and its variables in order of
 * first appearance; evaluate gives its value for one row of the truth table, and findCover the
 * smallest set of prime implicants covering some minterms.
 * <p>
 * Variables are the letters A to Z (at most MAX_VARIABLES of them); 0 and 1 are constants. NOT
 * is written ¬, !, ~ or a ' after its operand; AND ·, *, &amp; or juxtaposition ("AB"); OR +, |
 * or ∨; XOR ⊕ or ^. NOT binds tightest, then AND, then XOR, then OR.
 * <p>
 * Other screens use the class as a small record: a menu entry (icon, title, subtitle, action),
 * a pair (first, second), a mode (primary), a list consumer (accept) and a selection (update).
 */
public final class BooleanExpression implements ValueConsumer {

    public static final int MAX_VARIABLES = 6;

    /* Parsed expression */
    public Object root;
    public Object variables;
    public final String source;
    public int position;

    /* Record uses */
    public int icon;
    public Object title;
    public Object subtitle;
    public Object action;
    public Object first;
    public Object second;
    public int primary;
    public int nextId;
    public int selected = -1;
    public ArrayList items;
    public final byte kind;

    public static BooleanExpression instance;

    public BooleanExpression(String source) {
        this.source = source;
        this.kind = 0;
        this.variables = new ArrayList<Character>();
    }

    /** A menu entry: its icon, title, description and click action. */
    public BooleanExpression(int icon, String title, String subtitle, Runnable action) {
        this.source = "";
        this.kind = 1;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.action = action;
    }

    /** A pair of values. */
    public BooleanExpression(Object first, Object second) {
        this.source = "";
        this.kind = 2;
        this.first = first;
        this.second = second;
    }

    /** A load event of a media item, for the event's listeners. */
    public BooleanExpression(Object dispatcher, Object info, Object data, int retryCount, byte kind) {
        this.source = "";
        this.kind = kind;
        this.action = dispatcher;
        this.first = info;
        this.second = data;
        this.primary = retryCount;
    }

    /** The shared record of the app's process. */
    public static synchronized BooleanExpression getInstance(Context context) {
        if (instance == null) instance = new BooleanExpression(context.getApplicationContext(), null);
        return instance;
    }

    /**
     * Stand-in for the Play services messenger: a request sent through it fails at once, as
     * there are no Play services to answer it.
     */
    public final Task2 send(Object request) {
        Task2 task = new Task2();
        task.setException(new UnsupportedOperationException("Google Play services are not available"));
        return task;
    }

    /** As a load-started event (kind 14): tells the listener, for the dispatcher's media period. */
    @Override
    public final void accept(Object listener) {
        ((LoadEventListener) listener).onLoadStarted(0, (PeriodId) ((ClassNames) action).mediaPeriodId,
                (LoadInfo) first, (LoadData) second, primary);
    }

    /** Takes a loaded list; the action, if there is one, is told. */
    public final void accept(ArrayList list) {
        items = list;
        if (action instanceof Runnable) ((Runnable) action).run();
    }

    public final void update(int position, boolean selected) {
        this.selected = selected ? position : -1;
    }

    /* ---- Parsing ---- */

    public static BooleanExpression parse(String text) throws ExpressionParseException {
        BooleanExpression expression = new BooleanExpression(text == null ? "" : text);
        expression.root = expression.parseOr();
        expression.skipSpaces();
        if (expression.position < expression.source.length()) {
            throw new ExpressionParseException(R.string.tools_logic_unexpected,
                    String.valueOf(expression.source.charAt(expression.position)));
        }
        return expression;
    }

    public final void skipSpaces() {
        while (position < source.length() && Character.isWhitespace(source.charAt(position))) position++;
    }

    public final char peek() {
        skipSpaces();
        return position < source.length() ? source.charAt(position) : '\0';
    }

    public final ExpressionNode parseOr() throws ExpressionParseException {
        ExpressionNode node = parseXor();
        for (char c = peek(); c == '+' || c == '|' || c == '∨'; c = peek()) {
            position++;
            node = new ExpressionNode(ExpressionNode.OR, 0, node, parseXor());
        }
        return node;
    }

    public final ExpressionNode parseXor() throws ExpressionParseException {
        ExpressionNode node = parseAnd();
        for (char c = peek(); c == '⊕' || c == '^'; c = peek()) {
            position++;
            node = new ExpressionNode(ExpressionNode.XOR, 0, node, parseAnd());
        }
        return node;
    }

    public final ExpressionNode parseAnd() throws ExpressionParseException {
        ExpressionNode node = parseNot();
        while (true) {
            char c = peek();
            if (c == '·' || c == '*' || c == '&' || c == '∧' || c == '.') {
                position++;
                node = new ExpressionNode(ExpressionNode.AND, 0, node, parseNot());
            } else if (Character.isLetter(c) || c == '(' || c == '0' || c == '1' || c == '¬' || c == '!' || c == '~') {
                node = new ExpressionNode(ExpressionNode.AND, 0, node, parseNot());
            } else {
                return node;
            }
        }
    }

    public final ExpressionNode parseNot() throws ExpressionParseException {
        char c = peek();
        if (c == '¬' || c == '!' || c == '~') {
            position++;
            return postfixNot(new ExpressionNode(ExpressionNode.NOT, 0, parseNot(), null));
        }
        return postfixNot(parseAtom());
    }

    public final ExpressionNode postfixNot(ExpressionNode node) {
        while (peek() == '\'' || peek() == '’') {
            position++;
            node = new ExpressionNode(ExpressionNode.NOT, 0, node, null);
        }
        return node;
    }

    public final ExpressionNode parseAtom() throws ExpressionParseException {
        char c = peek();
        if (c == '\0') throw new ExpressionParseException(R.string.tools_logic_incomplete, "");
        position++;
        if (c == '(') {
            ExpressionNode inner = parseOr();
            if (peek() != ')') {
                if (peek() == '\0') throw new ExpressionParseException(R.string.tools_logic_incomplete, "");
                throw new ExpressionParseException(R.string.tools_logic_unexpected, String.valueOf(peek()));
            }
            position++;
            inner.parenthesized = true;
            return inner;
        }
        if (c == '0' || c == '1') return new ExpressionNode(ExpressionNode.CONSTANT, c - '0', null, null);
        if (Character.isLetter(c) && c < 128) {
            char name = Character.toUpperCase(c);
            ArrayList<Character> vars = (ArrayList<Character>) variables;
            int index = vars.indexOf(name);
            if (index < 0) {
                if (vars.size() >= MAX_VARIABLES) {
                    throw new ExpressionParseException(R.string.tools_logic_too_many, String.valueOf(MAX_VARIABLES));
                }
                vars.add(name);
                index = vars.size() - 1;
            }
            ExpressionNode variable = new ExpressionNode(ExpressionNode.VARIABLE, index, null, null);
            variable.name = name;
            return variable;
        }
        throw new ExpressionParseException(R.string.tools_logic_unexpected, String.valueOf(c));
    }

    /* ---- Evaluation ---- */

    /**
     * The value of the node for truth-table row row: variable i takes bit (count - 1 - i) of the
     * row, so the first variable is the most significant.
     */
    public final boolean evaluate(ExpressionNode node, int row) {
        int count = ((ArrayList<Character>) variables).size();
        switch (node.type) {
            case ExpressionNode.VARIABLE:
                return ((row >> (count - 1 - node.value)) & 1) == 1;
            case ExpressionNode.CONSTANT:
                return node.value == 1;
            case ExpressionNode.NOT:
                return !evaluate(node.left, row);
            case ExpressionNode.AND:
                return evaluate(node.left, row) && evaluate(node.right, row);
            case ExpressionNode.OR:
                return evaluate(node.left, row) || evaluate(node.right, row);
            default:
                return evaluate(node.left, row) != evaluate(node.right, row);
        }
    }

    /**
     * A choice of exactly size primes, taken in order from start on, that covers every minterm
     * in uncovered; chosen holds the primes picked so far. Returns null if there is none.
     */
    public static List<Implicant> findCover(List<Implicant> primes, List<Integer> uncovered, int size, int start,
            ArrayList<Object> chosen, int variableCount) {
        if (chosen.size() == size) {
            for (int minterm : uncovered) {
                boolean covered = false;
                for (Object prime : chosen) {
                    if (((Implicant) prime).covers(minterm)) {
                        covered = true;
                        break;
                    }
                }
                if (!covered) return null;
            }
            ArrayList<Implicant> cover = new ArrayList<>();
            for (Object prime : chosen) cover.add((Implicant) prime);
            return cover;
        }
        for (int i = start; i <= primes.size() - (size - chosen.size()); i++) {
            chosen.add(primes.get(i));
            List<Implicant> cover = findCover(primes, uncovered, size, i + 1, chosen, variableCount);
            chosen.remove(chosen.size() - 1);
            if (cover != null) return cover;
        }
        return null;
    }
}
