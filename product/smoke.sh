#!/usr/bin/env bash
# CI smoke launch: starts each given application with auto-exit in a fresh instance location and
# fails when the workbench window does not open, a bundle does not resolve or start, or an error is
# logged.   usage: product/smoke.sh APPLICATION-ID...
set -uo pipefail
here=$(cd "$(dirname "$0")" && pwd)
status=0
for app in "$@"; do
  out=$(mktemp)
  RCP_DATA=$(mktemp -d) JAVA_OPTS="-Drenterio.autoExitSeconds=3" timeout 300 "$here/run.sh" -application "$app" -consoleLog >"$out" 2>&1
  rc=$?
  if [ $rc -ne 0 ] || ! grep -q 'window open' "$out" || grep -qE '^!ENTRY .* 4 |Could not resolve|Exception' "$out"; then
    echo "smoke launch of $app FAILED (exit code $rc):"
    status=1
  else
    echo "smoke launch of $app: ok"
  fi
  cat "$out"
  rm -f "$out"
done
exit $status
