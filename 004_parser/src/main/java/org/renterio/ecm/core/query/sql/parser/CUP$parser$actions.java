/*
 * Turns each reduction of an LR parse into one node of the SQL query model, such as a select list,
 * a predicate tree, an expression or a literal, and hands it back to the parser wrapped in a new
 * symbol. The parser passes in a rule number, its symbol stack and the index of the topmost entry.
 * The matching case reads the values of the right-hand-side symbols at offsets top-0, top-1 and so
 * on, builds the node, and returns a Symbol carrying the nonterminal id, the combined source span
 * and the node. List rules grow one object in place, so after a whole clause has been reduced a
 * single SelectList, FromList, OrderByList, LiteralList or OperandList holds every item. Rule 0
 * ends the parse by calling done_parsing on the runtime parser. No action here pops the stack;
 * every one only reads from it.
 */
package org.renterio.ecm.core.query.sql.parser;

import org.renterio.ecm.core.query.sql.model.DateLiteral;
import org.renterio.ecm.core.query.sql.model.DoubleLiteral;
import org.renterio.ecm.core.query.sql.model.Expression;
import org.renterio.ecm.core.query.sql.model.FromClause;
import org.renterio.ecm.core.query.sql.model.FromList;
import org.renterio.ecm.core.query.sql.model.Function;
import org.renterio.ecm.core.query.sql.model.IntegerLiteral;
import org.renterio.ecm.core.query.sql.model.Literal;
import org.renterio.ecm.core.query.sql.model.LiteralList;
import org.renterio.ecm.core.query.sql.model.Operand;
import org.renterio.ecm.core.query.sql.model.OperandList;
import org.renterio.ecm.core.query.sql.model.Operator;
import org.renterio.ecm.core.query.sql.model.OrderByClause;
import org.renterio.ecm.core.query.sql.model.OrderByExpr;
import org.renterio.ecm.core.query.sql.model.OrderByList;
import org.renterio.ecm.core.query.sql.model.PathReference;
import org.renterio.ecm.core.query.sql.model.Predicate;
import org.renterio.ecm.core.query.sql.model.Reference;
import org.renterio.ecm.core.query.sql.model.SQLQuery;
import org.renterio.ecm.core.query.sql.model.SelectClause;
import org.renterio.ecm.core.query.sql.model.SelectList;
import org.renterio.ecm.core.query.sql.model.StringLiteral;
import org.renterio.ecm.core.query.sql.model.WhereClause;

/**
 * Holds the reduction actions as one large switch over rule numbers. An instance is bound to one
 * parser object for its whole life.
 */
class CUP$parser$actions {

    /**
     * The owning parser, fixed at construction and never reassigned, because the field is final.
     */
    private final parser parser;

    /**
     * Stores the parser reference. No other set-up is done, so the instance can be used as soon as
     * it is constructed.
     */
    CUP$parser$actions(parser parser) {
        this.parser = parser;
    }

    /**
     * Method with the actual generated action code for actions.
     */
    public final java_cup.runtime.Symbol CUP$parser$do_action(
                int                        act_num,
                java_cup.runtime.lr_parser lrParser,
                java.util.Stack            stack,
                int                        top)
        throws Exception
        {
      /* Symbol object for return from actions */
      java_cup.runtime.Symbol result;

      /* select the action based on the action number */
      switch (act_num)
        {
          // Rule 0 is the start rule. The finished SQLQuery sits one below the top, and the entry
          // at top-0 closes the input. Its value is passed through unchanged, so the caller of the
          // parse receives the same object that rules 1 to 6 built.
          case 0:
            {
              Object RESULT =null;
		// The left and right positions read here feed nothing in this case. The span of the new
		// symbol is computed again inline on the next statement, a pattern repeated in every case
		// below.
		int startleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
		int startright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
		SQLQuery start = (SQLQuery)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
		RESULT = start;
              // The span runs from the left edge of the first right-hand symbol (top-1) to the
              // right edge of the last (top-0). Every case builds its span this way, so the
              // outermost node covers the whole input.
              result = new java_cup.runtime.Symbol(0/*$START*/, ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          /* ACCEPT */
          lrParser.done_parsing();
          // Unlike the other cases, this one tells the runtime to stop before returning. Without
          // done_parsing, the parse loop would keep asking for further actions after the query is
          // complete.
          return result;

          // Rule 1 builds a query from a select clause and a from clause only. The two symbols
          // occupy top-1 and top-0, in source order from deeper to shallower.
          case 1:
            {
              SQLQuery RESULT =null;
		int selectleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
		int selectright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
		SelectClause select = (SelectClause)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
		int fromleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int fromright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		FromClause from = (FromClause)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		// This is the two-argument constructor. Rules 2 to 4 pass more parts, and rule 4 fills the
		// missing where slot with null.
		RESULT = new SQLQuery(select, from);
              result = new java_cup.runtime.Symbol(1/*query*/, ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 2 adds a where clause, which pushes select down to top-2 and from to top-1. The
          // offsets shift by one for each extra symbol, so a mistake here would cast the wrong
          // value and throw ClassCastException.
          case 2:
            {
              SQLQuery RESULT =null;
		int selectleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int selectright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		SelectClause select = (SelectClause)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int fromleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
		int fromright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
		FromClause from = (FromClause)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
		int whereleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int whereright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		WhereClause where = (WhereClause)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = new SQLQuery(select, from, where);
              result = new java_cup.runtime.Symbol(1/*query*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 3 has four symbols: select at top-3, from at top-2, where at top-1 and order by
          // at top-0. For example, a span built from positions 0 and 58 would cover all four
          // clauses.
          case 3:
            {
              SQLQuery RESULT =null;
		int selectleft = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).left;
		int selectright = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).right;
		SelectClause select = (SelectClause)((java_cup.runtime.Symbol) stack.elementAt(top-3)).value;
		int fromleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int fromright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		FromClause from = (FromClause)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int whereleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
		int whereright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
		WhereClause where = (WhereClause)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
		int orderleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int orderright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		OrderByClause order = (OrderByClause)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		// Every clause is passed positionally. Swapping where and order here would be caught by
		// the compiler only if SQLQuery has no overload that takes the swapped types.
		RESULT = new SQLQuery(select, from, where, order);
              result = new java_cup.runtime.Symbol(1/*query*/, ((java_cup.runtime.Symbol)stack.elementAt(top-3)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 4 covers a query with order by but no where clause. It has three symbols, so
          // select sits at top-2 just as in rule 2.
          case 4:
            {
              SQLQuery RESULT =null;
		int selectleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int selectright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		SelectClause select = (SelectClause)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int fromleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
		int fromright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
		FromClause from = (FromClause)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
		int orderleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int orderright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		OrderByClause order = (OrderByClause)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		// The explicit null stands in the where position, so this call reaches the same
		// four-argument constructor as rule 3.
		RESULT = new SQLQuery(select, from, null , order);
              result = new java_cup.runtime.Symbol(1/*query*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 5 attaches a limit to an already-built query. The query is at top-2 and the
          // number's text is at top-0; the symbol between them is never read.
          case 5:
            {
              SQLQuery RESULT =null;
		int qleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int qright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		SQLQuery q = (SQLQuery)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int lleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int lright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		String l = (String)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		// The query object from the inner reduction is changed in place and returned, not copied.
		// Long.parseLong turns "10" into 10L, but text that is not a number or does not fit a
		// long, for example "99999999999999999999", throws NumberFormatException, which escapes
		// this method and so ends the parse.
		q.limit = Long.parseLong(l); RESULT = q;
              result = new java_cup.runtime.Symbol(1/*query*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 6 spans five symbols: the query at top-4, the limit text at top-2 and the offset
          // text at top-0. The two symbols in between are never read.
          case 6:
            {
              SQLQuery RESULT =null;
		int qleft = ((java_cup.runtime.Symbol)stack.elementAt(top-4)).left;
		int qright = ((java_cup.runtime.Symbol)stack.elementAt(top-4)).right;
		SQLQuery q = (SQLQuery)((java_cup.runtime.Symbol) stack.elementAt(top-4)).value;
		int lleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int lright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		String l = (String)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int oleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int oright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		String o = (String)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		// The limit is parsed and assigned before the offset. If the offset text is not a valid
		// long, the exception leaves the query with its limit already set. For "10" and "20",
		// limit becomes 10 and offset becomes 20.
		q.limit = Long.parseLong(l); q.offset = Long.parseLong(o); RESULT = q;
              result = new java_cup.runtime.Symbol(1/*query*/, ((java_cup.runtime.Symbol)stack.elementAt(top-4)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 7 wraps a select list into a clause. The list is the last of two symbols, so the
          // span starts at the leading symbol at top-1.
          case 7:
            {
              SelectClause RESULT =null;
		int listleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int listright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		SelectList list = (SelectList)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		// The one-argument constructor leaves the flag that rules 8 and 9 set to whatever
		// SelectClause defaults to.
		RESULT = new SelectClause(list);
              result = new java_cup.runtime.Symbol(10/*selectClause*/, ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 8 has three symbols ahead of the result, with the list last. Which of rules 8 and
          // 9 is reduced depends only on the token between, and it shows in the model only as the
          // boolean.
          case 8:
            {
              SelectClause RESULT =null;
		int listleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int listright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		SelectList list = (SelectList)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		// This passes true, while rule 9 passes false for the same shape. These two cases differ
		// in nothing else.
		RESULT = new SelectClause(list, true);
              result = new java_cup.runtime.Symbol(10/*selectClause*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // This is the counterpart of rule 8 with the flag set to false. The span again starts
          // two symbols below the list.
          case 9:
            {
              SelectClause RESULT =null;
		int listleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int listright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		SelectList list = (SelectList)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = new SelectClause(list, false);
              result = new java_cup.runtime.Symbol(10/*selectClause*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 10 appends an unaliased operand to a growing select list. The list is at top-2
          // and the operand at top-0, and the separator between them is skipped.
          case 10:
            {
              SelectList RESULT =null;
		int listleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int listright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		SelectList list = (SelectList)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int oleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int oright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		Operand o = (Operand)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		// With no alias, the operand's own toString text becomes its key. Two identical unaliased
		// operands therefore produce the same key, and what add does with a repeated key is up to
		// SelectList. The same list object is returned, so items keep source order.
		list.add(o.toString(), o); RESULT = list;
              result = new java_cup.runtime.Symbol(16/*selectList*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 11 appends an aliased operand. It spans five symbols: the list at top-4, the
          // operand at top-2 and the alias at top-0.
          case 11:
            {
              SelectList RESULT =null;
		int listleft = ((java_cup.runtime.Symbol)stack.elementAt(top-4)).left;
		int listright = ((java_cup.runtime.Symbol)stack.elementAt(top-4)).right;
		SelectList list = (SelectList)((java_cup.runtime.Symbol) stack.elementAt(top-4)).value;
		int oleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int oright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Operand o = (Operand)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int aliasleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int aliasright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		String alias = (String)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		// The alias text replaces the toString key used in rule 10. For example, an alias "t" keys
		// the operand under "t", whatever the operand prints as.
		list.add(alias, o); RESULT = list;
              result = new java_cup.runtime.Symbol(16/*selectList*/, ((java_cup.runtime.Symbol)stack.elementAt(top-4)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 12 starts a select list from its first, unaliased operand. Each longer list grows
          // from the object made here through rules 10 and 11.
          case 12:
            {
              SelectList RESULT =null;
		int oleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int oright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		Operand o = (Operand)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		// The list is created and filled in one step, so this list symbol never carries an empty
		// list.
		RESULT = new SelectList(); RESULT.add(o.toString(), o);
              result = new java_cup.runtime.Symbol(16/*selectList*/, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 13 starts a list with an aliased operand. The operand is at top-2, the alias at
          // top-0, and the key is the alias, as in rule 11.
          case 13:
            {
              SelectList RESULT =null;
		int oleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int oright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Operand o = (Operand)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int aliasleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int aliasright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		String alias = (String)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = new SelectList(); RESULT.add(alias, o);
              result = new java_cup.runtime.Symbol(16/*selectList*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 14 yields an empty select list and reads no value from the stack. Both ends of
          // its span come from the single entry at top-0.
          case 14:
            {
              SelectList RESULT =null;
		// The list stays empty. Later code sees a SelectList with no entries here, not null, so
		// size checks are enough to detect this case.
		RESULT = new SelectList();
              result = new java_cup.runtime.Symbol(16/*selectList*/, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 15 builds a from clause from a list with one leading symbol. This uses the
          // one-argument constructor, unlike rules 16 and 17, which also pass a type.
          case 15:
            {
              FromClause RESULT =null;
		int listleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int listright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		FromList list = (FromList)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = new FromClause(list);
              result = new java_cup.runtime.Symbol(11/*fromClause*/, ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          case 16:
            {
              FromClause RESULT =null;
		int listleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int listright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		FromList list = (FromList)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		// Two tokens precede the list here. The type, DOCTYPE in this case and LOCATION in the
		// next, is the only thing telling the two forms apart in the model.
		RESULT = new FromClause(FromClause.DOCTYPE, list);
              // The span starts at top-2 because of the two leading tokens, while the list value
              // itself is read from top-0.
              result = new java_cup.runtime.Symbol(11/*fromClause*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          case 17:
            {
              FromClause RESULT =null;
		int listleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int listright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		FromList list = (FromList)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		// This matches the previous case except for the type.
		RESULT = new FromClause(FromClause.LOCATION, list);
              // The span is computed exactly as in rule 16, from top-2 to top-0.
              result = new java_cup.runtime.Symbol(11/*fromClause*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 18 passes a single token's string straight through as an identifier. Rule 19 does
          // the same for a different token, so both feed the identifier nonterminal (id 21) with
          // the same shape of value.
          case 18:
            {
              String RESULT =null;
		int idleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int idright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		String id = (String)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = id;
              result = new java_cup.runtime.Symbol(21/*identifier*/, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Like rule 18, this is a plain pass-through. The two cases exist so that either token
          // kind can stand where an identifier is expected.
          case 19:
            {
              String RESULT =null;
		int idleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int idright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		String id = (String)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = id;
              result = new java_cup.runtime.Symbol(21/*identifier*/, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 20 appends an unaliased name to a from list. The list is at top-2, the name at
          // top-0, and the separator is skipped.
          case 20:
            {
              FromList RESULT =null;
		int listleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int listright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		FromList list = (FromList)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int nameleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int nameright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		String name = (String)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		// With no alias, the name doubles as its own key. For example, "Note" is added as ("Note",
		// "Note"), and the list is returned as the same mutated object.
		list.add(name, name); RESULT = list;
              result = new java_cup.runtime.Symbol(17/*fromList*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 21 appends an aliased name. It spans five symbols, with the list at top-4, the
          // name at top-2 and the alias at top-0.
          case 21:
            {
              FromList RESULT =null;
		int listleft = ((java_cup.runtime.Symbol)stack.elementAt(top-4)).left;
		int listright = ((java_cup.runtime.Symbol)stack.elementAt(top-4)).right;
		FromList list = (FromList)((java_cup.runtime.Symbol) stack.elementAt(top-4)).value;
		int nameleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int nameright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		String name = (String)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int aliasleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int aliasright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		String alias = (String)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		// The argument order is alias then name, which matches rule 20's key-then-value order. For
		// example, a name "Note" with alias "n" is stored under "n".
		list.add(alias, name); RESULT = list;
              result = new java_cup.runtime.Symbol(17/*fromList*/, ((java_cup.runtime.Symbol)stack.elementAt(top-4)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 22 starts a from list with one unaliased name. Every longer from list is grown
          // from this object by rules 20 and 21.
          case 22:
            {
              FromList RESULT =null;
		int nameleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int nameright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		String name = (String)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		// The name is used as both key and value, as in rule 20.
		RESULT = new FromList(); RESULT.add(name, name);
              result = new java_cup.runtime.Symbol(17/*fromList*/, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 23 starts a from list with an aliased name. The name is at top-2 and the alias is
          // at top-0.
          case 23:
            {
              FromList RESULT =null;
		int nameleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int nameright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		String name = (String)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int aliasleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int aliasright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		String alias = (String)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = new FromList(); RESULT.add(alias, name);
              result = new java_cup.runtime.Symbol(17/*fromList*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 24 wraps a predicate into a where clause. The predicate is the last of two
          // symbols, and the span starts at the leading one.
          case 24:
            {
              WhereClause RESULT =null;
		int eleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int eright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		Predicate e = (Predicate)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = new WhereClause(e);
              result = new java_cup.runtime.Symbol(12/*whereClause*/, ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 25 wraps an order-by list into a clause. The list is at top-0, and the span
          // starts one symbol earlier.
          case 25:
            {
              OrderByClause RESULT =null;
		int lleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int lright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		OrderByList l = (OrderByList)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = new OrderByClause(l);
              result = new java_cup.runtime.Symbol(13/*orderByClause*/, ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 26 starts an order-by list. Unlike the other list rules, the first item is passed
          // to the constructor instead of being added afterwards.
          case 26:
            {
              OrderByList RESULT =null;
		int eleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int eright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		OrderByExpr e = (OrderByExpr)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = new OrderByList(e);
              result = new java_cup.runtime.Symbol(19/*orderByList*/, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 27 appends one order-by expression. The list is at top-2, the expression at
          // top-0, and the separator is skipped.
          case 27:
            {
              OrderByList RESULT =null;
		int lleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int lright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		OrderByList l = (OrderByList)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int eleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int eright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		OrderByExpr e = (OrderByExpr)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		// The same list is mutated and returned, so expressions keep the order in which they
		// appear in the source.
		l.add(e); RESULT = l;
              result = new java_cup.runtime.Symbol(19/*orderByList*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 28 orders by a bare name with the flag false. The name is wrapped in a plain
          // Reference, never a PathReference, whatever form rule 68 would give the same text.
          case 28:
            {
              OrderByExpr RESULT =null;
		int nameleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int nameright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		String name = (String)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = new OrderByExpr(new Reference(name), false);
              result = new java_cup.runtime.Symbol(20/*orderByExpr*/, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 29 reads the name at top-1 and one trailing token. The result is identical to
          // rule 28, so that trailing token changes nothing in the model and only widens the span.
          case 29:
            {
              OrderByExpr RESULT =null;
		int nameleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
		int nameright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
		String name = (String)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
		RESULT = new OrderByExpr(new Reference(name), false);
              result = new java_cup.runtime.Symbol(20/*orderByExpr*/, ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 30 has the same shape as rule 29, but its trailing token gives the flag true.
          // This boolean is the only thing in the model that distinguishes it from rules 28 and
          // 29.
          case 30:
            {
              OrderByExpr RESULT =null;
		int nameleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
		int nameright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
		String name = (String)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
		RESULT = new OrderByExpr(new Reference(name), true);
              result = new java_cup.runtime.Symbol(20/*orderByExpr*/, ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rules 31 to 34 combine two already-built predicates with a binary operator. The left
          // side is at top-2, the right side at top-0, and the operator token between them is read
          // only through the rule number.
          case 31:
            {
              Predicate RESULT =null;
		int lleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int lright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Predicate l = (Predicate)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int rleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int rright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		Predicate r = (Predicate)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		// Each operand is nested as a whole subtree. For example, chaining a, b and c with this
		// operator yields either Predicate(Predicate(a,AND,b),AND,c) or the right-nested form,
		// depending on how the parse table groups them.
		RESULT = new Predicate(l,Operator.AND,r);
              result = new java_cup.runtime.Symbol(7/*expr*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          case 32:
            {
              Predicate RESULT =null;
		int lleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int lright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Predicate l = (Predicate)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int rleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int rright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		Predicate r = (Predicate)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = new Predicate(l,Operator.OR,r);
              result = new java_cup.runtime.Symbol(7/*expr*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // This is equality between two predicates. It has the same shape as rules 31 and 32,
          // with only the Operator constant differing.
          case 33:
            {
              Predicate RESULT =null;
		int lleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int lright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Predicate l = (Predicate)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int rleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int rright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		Predicate r = (Predicate)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = new Predicate(l,Operator.EQ,r);
              result = new java_cup.runtime.Symbol(7/*expr*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          case 34:
            {
              Predicate RESULT =null;
		int lleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int lright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Predicate l = (Predicate)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int rleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int rright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		Predicate r = (Predicate)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = new Predicate(l,Operator.NOTEQ,r);
              result = new java_cup.runtime.Symbol(7/*expr*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rules 35 to 42 compare two operands rather than two predicates. The positions match
          // rules 31 to 34, but the stack values are cast to Operand, so the rule number must
          // match the value types actually on the stack.
          case 35:
            {
              Predicate RESULT =null;
		int lleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int lright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Operand l = (Operand)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int rleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int rright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		Operand r = (Operand)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		// This repeats AND from rule 31 over Operand values. The value's static type is what
		// selects the Predicate constructor here.
		RESULT = new Predicate(l,Operator.AND,r);
              result = new java_cup.runtime.Symbol(7/*expr*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          case 36:
            {
              Predicate RESULT =null;
		int lleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int lright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Operand l = (Operand)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int rleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int rright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		Operand r = (Operand)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = new Predicate(l,Operator.OR,r);
              result = new java_cup.runtime.Symbol(7/*expr*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // This is equality over operands. A comparison such as x = 3 reaches this case, with a
          // Reference on the left and a Literal on the right.
          case 37:
            {
              Predicate RESULT =null;
		int lleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int lright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Operand l = (Operand)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int rleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int rright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		Operand r = (Operand)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = new Predicate(l,Operator.EQ,r);
              result = new java_cup.runtime.Symbol(7/*expr*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          case 38:
            {
              Predicate RESULT =null;
		int lleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int lright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Operand l = (Operand)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int rleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int rright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		Operand r = (Operand)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = new Predicate(l,Operator.NOTEQ,r);
              result = new java_cup.runtime.Symbol(7/*expr*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rules 39 to 42 cover the four ordering comparisons, LT, GT, LTEQ and GTEQ. Each has
          // the same stack shape and differs only in its Operator constant.
          case 39:
            {
              Predicate RESULT =null;
		int lleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int lright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Operand l = (Operand)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int rleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int rright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		Operand r = (Operand)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = new Predicate(l,Operator.LT,r);
              result = new java_cup.runtime.Symbol(7/*expr*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          case 40:
            {
              Predicate RESULT =null;
		int lleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int lright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Operand l = (Operand)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int rleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int rright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		Operand r = (Operand)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = new Predicate(l,Operator.GT,r);
              result = new java_cup.runtime.Symbol(7/*expr*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          case 41:
            {
              Predicate RESULT =null;
		int lleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int lright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Operand l = (Operand)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int rleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int rright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		Operand r = (Operand)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = new Predicate(l,Operator.LTEQ,r);
              result = new java_cup.runtime.Symbol(7/*expr*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          case 42:
            {
              Predicate RESULT =null;
		int lleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int lright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Operand l = (Operand)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int rleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int rright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		Operand r = (Operand)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = new Predicate(l,Operator.GTEQ,r);
              result = new java_cup.runtime.Symbol(7/*expr*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 43 is a parenthesised predicate. The value is taken from the middle of three
          // symbols and returned unchanged, so grouping leaves no node in the model.
          case 43:
            {
              Predicate RESULT =null;
		int pleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
		int pright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
		Predicate p = (Predicate)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
		RESULT = p;
              // The span still covers both enclosing symbols, from top-2 to top-0, even though the
              // value comes from top-1.
              result = new java_cup.runtime.Symbol(7/*expr*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 44 negates one predicate. The predicate is at top-0, and the span starts at the
          // symbol before it.
          case 44:
            {
              Predicate RESULT =null;
		int pleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int pright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		Predicate p = (Predicate)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		// NOT is stored with the operand on the left and null on the right. Code walking the tree
		// must allow a null right side for NOT, as it must for ISNULL and ISNOTNULL.
		RESULT = new Predicate(p,Operator.NOT,null);
              result = new java_cup.runtime.Symbol(7/*expr*/, ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 45 builds an IN test. It spans five symbols: the name at top-4 and the literal
          // list at top-1. The three symbols in between, and the last one, are not read.
          case 45:
            {
              Predicate RESULT =null;
		int nameleft = ((java_cup.runtime.Symbol)stack.elementAt(top-4)).left;
		int nameright = ((java_cup.runtime.Symbol)stack.elementAt(top-4)).right;
		String name = (String)((java_cup.runtime.Symbol) stack.elementAt(top-4)).value;
		int listleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
		int listright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
		LiteralList list = (LiteralList)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
		// The name becomes a plain Reference and the right side is the whole LiteralList, so every
		// listed literal stays in source order.
		RESULT = new Predicate(new Reference(name),Operator.IN,list);
              result = new java_cup.runtime.Symbol(7/*expr*/, ((java_cup.runtime.Symbol)stack.elementAt(top-4)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 46 is the negated form of rule 45. The extra symbol moves the name down to top-5,
          // while the list stays at top-1.
          case 46:
            {
              Predicate RESULT =null;
		int nameleft = ((java_cup.runtime.Symbol)stack.elementAt(top-5)).left;
		int nameright = ((java_cup.runtime.Symbol)stack.elementAt(top-5)).right;
		String name = (String)((java_cup.runtime.Symbol) stack.elementAt(top-5)).value;
		int listleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
		int listright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
		LiteralList list = (LiteralList)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
		RESULT = new Predicate(new Reference(name),Operator.NOTIN,list);
              result = new java_cup.runtime.Symbol(7/*expr*/, ((java_cup.runtime.Symbol)stack.elementAt(top-5)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 47 builds a BETWEEN test. The name is at top-4, the lower bound at top-2 and the
          // upper bound at top-0.
          case 47:
            {
              Predicate RESULT =null;
		int nameleft = ((java_cup.runtime.Symbol)stack.elementAt(top-4)).left;
		int nameright = ((java_cup.runtime.Symbol)stack.elementAt(top-4)).right;
		String name = (String)((java_cup.runtime.Symbol) stack.elementAt(top-4)).value;
		int minleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int minright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Literal min = (Literal)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int maxleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int maxright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		Literal max = (Literal)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		// A fresh two-element list holds the bounds, lower first at index 0 and upper second at
		// index 1. For example, values 1 and 10 give [1, 10]. The two values are stored exactly as
		// they appear in the source; their order is not checked.
		LiteralList range = new LiteralList(); range.add(min); range.add(max); RESULT = new Predicate(new Reference(name),Operator.BETWEEN,range);
              result = new java_cup.runtime.Symbol(7/*expr*/, ((java_cup.runtime.Symbol)stack.elementAt(top-4)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 48 is NOT BETWEEN. The name sits at top-5 because of the extra symbol, while the
          // bounds keep their places at top-2 and top-0.
          case 48:
            {
              Predicate RESULT =null;
		int nameleft = ((java_cup.runtime.Symbol)stack.elementAt(top-5)).left;
		int nameright = ((java_cup.runtime.Symbol)stack.elementAt(top-5)).right;
		String name = (String)((java_cup.runtime.Symbol) stack.elementAt(top-5)).value;
		int minleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int minright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Literal min = (Literal)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int maxleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int maxright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		Literal max = (Literal)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		LiteralList range = new LiteralList(); range.add(min); range.add(max); RESULT = new Predicate(new Reference(name),Operator.NOTBETWEEN,range);
              result = new java_cup.runtime.Symbol(7/*expr*/, ((java_cup.runtime.Symbol)stack.elementAt(top-5)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rules 49 and 50 apply a pattern to a name. The name is at top-2, and the raw string
          // token is at top-0.
          case 49:
            {
              Predicate RESULT =null;
		int nameleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int nameright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		String name = (String)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int sleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int sright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		String s = (String)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		// The pattern text is wrapped in a StringLiteral here, so the token's value must already
		// be the string without any surrounding syntax.
		RESULT = new Predicate(new Reference(name),Operator.LIKE, new StringLiteral(s));
              result = new java_cup.runtime.Symbol(7/*expr*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // This is the same as rule 49, but it produces the ILIKE operator.
          case 50:
            {
              Predicate RESULT =null;
		int nameleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int nameright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		String name = (String)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int sleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int sright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		String s = (String)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = new Predicate(new Reference(name),Operator.ILIKE, new StringLiteral(s));
              result = new java_cup.runtime.Symbol(7/*expr*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rules 51 and 52 are the negated pattern forms. One extra symbol moves the name to
          // top-3, while the pattern text stays at top-0.
          case 51:
            {
              Predicate RESULT =null;
		int nameleft = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).left;
		int nameright = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).right;
		String name = (String)((java_cup.runtime.Symbol) stack.elementAt(top-3)).value;
		int sleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int sright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		String s = (String)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = new Predicate(new Reference(name),Operator.NOTLIKE, new StringLiteral(s));
              result = new java_cup.runtime.Symbol(7/*expr*/, ((java_cup.runtime.Symbol)stack.elementAt(top-3)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // This is the negated ILIKE form, with the same stack shape as rule 51.
          case 52:
            {
              Predicate RESULT =null;
		int nameleft = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).left;
		int nameright = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).right;
		String name = (String)((java_cup.runtime.Symbol) stack.elementAt(top-3)).value;
		int sleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int sright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		String s = (String)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = new Predicate(new Reference(name),Operator.NOTILIKE, new StringLiteral(s));
              result = new java_cup.runtime.Symbol(7/*expr*/, ((java_cup.runtime.Symbol)stack.elementAt(top-3)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 53 is a null test over three symbols. Only the name at top-2 is read.
          case 53:
            {
              Predicate RESULT =null;
		int nameleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int nameright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		String name = (String)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		// The right side is null because the test needs no operand. This matches the NOT
		// convention in rule 44.
		RESULT = new Predicate(new Reference(name),Operator.ISNULL,null);
              result = new java_cup.runtime.Symbol(7/*expr*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 54 is the four-symbol negated null test. The name is at top-3, and the right side
          // is again null.
          case 54:
            {
              Predicate RESULT =null;
		int nameleft = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).left;
		int nameright = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).right;
		String name = (String)((java_cup.runtime.Symbol) stack.elementAt(top-3)).value;
		RESULT = new Predicate(new Reference(name),Operator.ISNOTNULL,null);
              result = new java_cup.runtime.Symbol(7/*expr*/, ((java_cup.runtime.Symbol)stack.elementAt(top-3)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 55 builds a prefix test. It has the same stack shape as rule 49, and the string
          // is wrapped in a StringLiteral.
          case 55:
            {
              Predicate RESULT =null;
		int nameleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int nameright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		String name = (String)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int sleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int sright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		String s = (String)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = new Predicate(new Reference(name),Operator.STARTSWITH, new StringLiteral(s));
              result = new java_cup.runtime.Symbol(7/*expr*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rules 56 and 57 lift either a simple operand or an arithmetic expression to the
          // operand nonterminal (id 3) without changing the value. This lets comparisons accept
          // both kinds.
          case 56:
            {
              Operand RESULT =null;
		int oleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int oright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		Operand o = (Operand)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = o;
              result = new java_cup.runtime.Symbol(3/*operand*/, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          case 57:
            {
              Operand RESULT =null;
		int eleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int eright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		Expression e = (Expression)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = e;
              result = new java_cup.runtime.Symbol(3/*operand*/, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rules 58 to 61 extend an existing Expression with one more operand. The left-hand
          // value must already be an Expression, so long chains nest to the left: with a, b and c,
          // this builds Expression(Expression(a,SUM,b),SUM,c).
          case 58:
            {
              Expression RESULT =null;
		int lleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int lright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Expression l = (Expression)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int rleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int rright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		Operand r = (Operand)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		// The Operator constant is the only difference between rules 58, 59, 60 and 61. It comes
		// from the rule number, because the operator token itself is not read.
		RESULT = new Expression(l,Operator.SUM,r);
              result = new java_cup.runtime.Symbol(6/*expression*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          case 59:
            {
              Expression RESULT =null;
		int lleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int lright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Expression l = (Expression)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int rleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int rright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		Operand r = (Operand)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = new Expression(l,Operator.SUB,r);
              result = new java_cup.runtime.Symbol(6/*expression*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          case 60:
            {
              Expression RESULT =null;
		int lleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int lright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Expression l = (Expression)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int rleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int rright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		Operand r = (Operand)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = new Expression(l,Operator.MUL,r);
              result = new java_cup.runtime.Symbol(6/*expression*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          case 61:
            {
              Expression RESULT =null;
		int lleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int lright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Expression l = (Expression)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int rleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int rright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		Operand r = (Operand)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = new Expression(l,Operator.DIV,r);
              result = new java_cup.runtime.Symbol(6/*expression*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rules 62 to 65 start an expression from two plain operands. Their output is the
          // Expression that rules 58 to 61 then extend.
          case 62:
            {
              Expression RESULT =null;
		int lleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int lright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Operand l = (Operand)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int rleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int rright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		Operand r = (Operand)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		// The left side here is an Operand, not an Expression, so this call and the one in rule 58
		// may reach different constructors.
		RESULT = new Expression(l,Operator.SUM,r);
              result = new java_cup.runtime.Symbol(6/*expression*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          case 63:
            {
              Expression RESULT =null;
		int lleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int lright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Operand l = (Operand)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int rleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int rright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		Operand r = (Operand)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = new Expression(l,Operator.SUB,r);
              result = new java_cup.runtime.Symbol(6/*expression*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          case 64:
            {
              Expression RESULT =null;
		int lleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int lright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Operand l = (Operand)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int rleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int rright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		Operand r = (Operand)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = new Expression(l,Operator.MUL,r);
              result = new java_cup.runtime.Symbol(6/*expression*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          case 65:
            {
              Expression RESULT =null;
		int lleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int lright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		Operand l = (Operand)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int rleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int rright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		Operand r = (Operand)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = new Expression(l,Operator.DIV,r);
              result = new java_cup.runtime.Symbol(6/*expression*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 66 is a parenthesised expression. The inner value at top-1 is returned unchanged,
          // and the span covers both enclosing symbols.
          case 66:
            {
              Expression RESULT =null;
		int eleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
		int eright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
		Expression e = (Expression)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
		RESULT = e;
              result = new java_cup.runtime.Symbol(6/*expression*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 67 makes a plain Reference from a name token. Rule 68 makes a PathReference from
          // a different token, and the two stay distinct in the model.
          case 67:
            {
              Reference RESULT =null;
		int vleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int vright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		String v = (String)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = new Reference(v);
              result = new java_cup.runtime.Symbol(5/*reference*/, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // The declared type stays Reference while a PathReference is stored, so callers can tell
          // the two apart only by checking the runtime type.
          case 68:
            {
              Reference RESULT =null;
		int vleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int vright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		String v = (String)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = new PathReference(v);
              result = new java_cup.runtime.Symbol(5/*reference*/, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rules 69 to 71 lift a literal, a reference or a function call to the voperand
          // nonterminal (id 2) without wrapping it.
          case 69:
            {
              Operand RESULT =null;
		int vleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int vright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		Literal v = (Literal)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = v;
              result = new java_cup.runtime.Symbol(2/*voperand*/, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          case 70:
            {
              Operand RESULT =null;
		int rleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int rright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		Reference r = (Reference)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = r;
              result = new java_cup.runtime.Symbol(2/*voperand*/, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          case 71:
            {
              Operand RESULT =null;
		int fleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int fright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		Function f = (Function)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = f;
              result = new java_cup.runtime.Symbol(2/*voperand*/, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rules 72 to 78 turn the lexer's raw text into typed literals. The string is kept as
          // text here; any numeric or date conversion happens inside the literal constructors.
          case 72:
            {
              Literal RESULT =null;
		int vleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int vright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		String v = (String)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = new StringLiteral(v);
              result = new java_cup.runtime.Symbol(4/*literal*/, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // The integer text is passed to IntegerLiteral unparsed, so any format error surfaces
          // from that constructor, not from this case.
          case 73:
            {
              Literal RESULT =null;
		int vleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int vright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		String v = (String)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = new IntegerLiteral(v);
              result = new java_cup.runtime.Symbol(4/*literal*/, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 74 is a negative integer over two symbols, with the digits at top-0 and the sign
          // symbol before them.
          case 74:
            {
              Literal RESULT =null;
		int vleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int vright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		String v = (String)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		// The sign is added as text before the literal is built. For example, "42" becomes "-42".
		// This lets the constructor handle the negative value directly instead of negating a
		// parsed positive one.
		RESULT = new IntegerLiteral("-"+v);
              // The span starts at the sign symbol (top-1), so the reported position includes the
              // minus.
              result = new java_cup.runtime.Symbol(4/*literal*/, ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          case 75:
            {
              Literal RESULT =null;
		int vleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int vright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		String v = (String)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = new DoubleLiteral(v);
              result = new java_cup.runtime.Symbol(4/*literal*/, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // This is the negative double, built like rule 74. For example, "1.5" becomes "-1.5"
          // before it is passed to DoubleLiteral.
          case 76:
            {
              Literal RESULT =null;
		int vleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int vright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		String v = (String)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = new DoubleLiteral("-"+v);
              result = new java_cup.runtime.Symbol(4/*literal*/, ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rules 77 and 78 build date literals from a leading token plus the value text at top-0.
          // The leading token shows in the model only as the boolean flag, true here.
          case 77:
            {
              Literal RESULT =null;
		int vleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int vright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		String v = (String)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = new DateLiteral(v,true);
              result = new java_cup.runtime.Symbol(4/*literal*/, ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // This is the same as rule 77, with the flag set to false.
          case 78:
            {
              Literal RESULT =null;
		int vleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int vright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		String v = (String)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = new DateLiteral(v,false);
              result = new java_cup.runtime.Symbol(4/*literal*/, ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 79 starts a literal list with one element, so IN lists and other literal lists
          // are never empty.
          case 79:
            {
              LiteralList RESULT =null;
		int vleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int vright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		Literal v = (Literal)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = new LiteralList(); RESULT.add(v);
              result = new java_cup.runtime.Symbol(18/*literalList*/, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 80 appends one literal. The list is at top-2, the literal at top-0, and the
          // separator between them is skipped.
          case 80:
            {
              LiteralList RESULT =null;
		int lleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int lright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		LiteralList l = (LiteralList)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int vleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int vright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		Literal v = (Literal)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		// The list is mutated in place and returned, so literals keep their source order.
		l.add(v); RESULT = l;
              result = new java_cup.runtime.Symbol(18/*literalList*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 81 is a call with no arguments. It has three symbols, the name at top-2 and two
          // symbols that are not read, and uses the one-argument Function constructor.
          case 81:
            {
              Function RESULT =null;
		int nameleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int nameright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		String name = (String)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		RESULT = new Function(name);
              result = new java_cup.runtime.Symbol(8/*function*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 82 is a call with arguments. The name is at top-3 and the argument list at top-1,
          // with the last symbol not read.
          case 82:
            {
              Function RESULT =null;
		int nameleft = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).left;
		int nameright = ((java_cup.runtime.Symbol)stack.elementAt(top-3)).right;
		String name = (String)((java_cup.runtime.Symbol) stack.elementAt(top-3)).value;
		int argsleft = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).left;
		int argsright = ((java_cup.runtime.Symbol)stack.elementAt(top-1)).right;
		OperandList args = (OperandList)((java_cup.runtime.Symbol) stack.elementAt(top-1)).value;
		RESULT = new Function(name, args);
              result = new java_cup.runtime.Symbol(8/*function*/, ((java_cup.runtime.Symbol)stack.elementAt(top-3)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 83 starts an argument list with its first operand. A call therefore reaches rule
          // 82 with at least one argument, and an empty call goes through rule 81.
          case 83:
            {
              OperandList RESULT =null;
		int vleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int vright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		Operand v = (Operand)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		RESULT = new OperandList(); RESULT.add(v);
              result = new java_cup.runtime.Symbol(9/*operandList*/, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // Rule 84 appends an argument. The same OperandList object is returned, so arguments
          // stay in call order.
          case 84:
            {
              OperandList RESULT =null;
		int lleft = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left;
		int lright = ((java_cup.runtime.Symbol)stack.elementAt(top-2)).right;
		OperandList l = (OperandList)((java_cup.runtime.Symbol) stack.elementAt(top-2)).value;
		int vleft = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).left;
		int vright = ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right;
		Operand v = (Operand)((java_cup.runtime.Symbol) stack.elementAt(top-0)).value;
		l.add(v); RESULT = l;
              result = new java_cup.runtime.Symbol(9/*operandList*/, ((java_cup.runtime.Symbol)stack.elementAt(top-2)).left, ((java_cup.runtime.Symbol)stack.elementAt(top-0)).right, RESULT);
            }
          return result;

          // A rule number with no case falls through to here. The parser and this switch must
          // agree on numbering, because any number outside 0 to 84 stops the parse with this
          // exception.
          default:
            throw new Exception(
               "Invalid action number found in internal parse table");

        }
    }
}
