/*
 * Scanner of the repository's query language (NXQL) for the CUP parser: keywords (any case),
 * identifiers such as dc:title or ecm:path, path references such as file:content/name, strings,
 * numbers, operators and punctuation.
 */
package org.renterio.ecm.core.query.sql.parser;

import java_cup.runtime.Symbol;

%%

%class Scanner
%cup
%char
%unicode
%ignorecase

%{
    private Symbol symbol(int type) {
        return new Symbol(type, (int) yychar, (int) (yychar + yylength()));
    }

    private Symbol symbol(int type, String value) {
        return new Symbol(type, (int) yychar, (int) (yychar + yylength()), value);
    }

    /** The text between the quotes, with doubled quotes and backslash escapes undone. */
    private static String unquote(String text) {
        char quote = text.charAt(0);
        String inner = text.substring(1, text.length() - 1);
        return inner.replace("" + quote + quote, "" + quote).replace("\\" + quote, "" + quote);
    }
%}

Name = [a-zA-Z_][a-zA-Z0-9_]*
Identifier = {Name} (":" {Name})?
Segment = {Identifier} | "*" | [0-9]+

%%

<YYINITIAL> {
    "SELECT"                { return symbol(sym.SELECT); }
    "DISTINCT"              { return symbol(sym.DISTINCT); }
    "ALL"                   { return symbol(sym.ALL); }
    "AS"                    { return symbol(sym.AS); }
    "FROM"                  { return symbol(sym.FROM); }
    "TYPE"                  { return symbol(sym.TYPE); }
    "LOCATION"              { return symbol(sym.LOCATION); }
    "WHERE"                 { return symbol(sym.WHERE); }
    "ORDER" [ \t\r\n]+ "BY" { return symbol(sym.ORDERBY); }
    "ASC"                   { return symbol(sym.ASC); }
    "DESC"                  { return symbol(sym.DESC); }
    "LIMIT"                 { return symbol(sym.LIMIT); }
    "OFFSET"                { return symbol(sym.OFFSET); }
    "AND"                   { return symbol(sym.AND); }
    "OR"                    { return symbol(sym.OR); }
    "NOT"                   { return symbol(sym.NOT); }
    "IN"                    { return symbol(sym.IN); }
    "BETWEEN"               { return symbol(sym.BETWEEN); }
    "LIKE"                  { return symbol(sym.LIKE); }
    "ILIKE"                 { return symbol(sym.ILIKE); }
    "IS"                    { return symbol(sym.IS); }
    "NULL"                  { return symbol(sym.NULL); }
    "STARTSWITH"            { return symbol(sym.STARTSWITH); }
    "TIMESTAMP"             { return symbol(sym.TIMESTAMP); }
    "DATE"                  { return symbol(sym.DATE); }

    "="                     { return symbol(sym.EQ); }
    "<>" | "!="             { return symbol(sym.NOTEQ); }
    "<"                     { return symbol(sym.LT); }
    ">"                     { return symbol(sym.GT); }
    "<="                    { return symbol(sym.LTEQ); }
    ">="                    { return symbol(sym.GTEQ); }
    "+"                     { return symbol(sym.PLUS); }
    "-"                     { return symbol(sym.MINUS); }
    "*"                     { return symbol(sym.MUL); }
    "/"                     { return symbol(sym.DIV); }
    "("                     { return symbol(sym.LPARA); }
    ")"                     { return symbol(sym.RPARA); }
    ","                     { return symbol(sym.COMMA); }

    {Identifier}            { return symbol(sym.IDENTIFIER, yytext()); }
    {Identifier} ("/" {Segment})+ { return symbol(sym.PATH, yytext()); }
    '([^'\\]|''|\\.)*'      { return symbol(sym.STRING, unquote(yytext())); }
    \"([^\"\\]|\"\"|\\.)*\" { return symbol(sym.STRING, unquote(yytext())); }
    [0-9]+                  { return symbol(sym.INTEGER, yytext()); }
    [0-9]+ "." [0-9]* | "." [0-9]+ { return symbol(sym.DOUBLE, yytext()); }

    [ \t\r\n\f]+            { }
}

[^]                         { throw new java.io.IOException("Illegal character '" + yytext() + "' at position " + yychar); }
