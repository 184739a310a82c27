#!/usr/bin/env bash
# Launches the RCP product from target/bundles with Equinox (no p2, no native launcher).
# usage: product/run.sh [-application ID] [more Eclipse arguments, e.g. -consoleLog]
#   default application: org.renterio.ecm.rcp.application; the image grid: org.renterio.imagegrid.application
# env: RCP_DATA   the instance location, kept between runs (plug-in preferences and state)
#                 (default: ~/.renterio/rcp-workspace)
#      JAVA_OPTS  more JVM options, e.g. -Drenterio.autoExitSeconds=5 (the workbench closes itself)
#      EXTRA_BUNDLES  more bundles (jars or folders) to install, separated by spaces
# A fresh configuration folder is made for each run, so changed plugin.xml files are read. Without a
# DISPLAY, the script starts its own Xvfb.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
bundles_dir=$here/target/bundles
run_dir=$(mktemp -d "${TMPDIR:-/tmp}/renterio-rcp.XXXXXX")
data=${RCP_DATA:-$HOME/.renterio/rcp-workspace}
mkdir -p "$run_dir/configuration" "$data"

xvfb_pid=
cleanup() {
  [ -n "$xvfb_pid" ] && kill "$xvfb_pid" 2>/dev/null || true
  rm -rf "$run_dir"
}
trap cleanup EXIT
if [ -z "${DISPLAY:-}" ]; then
  for n in $(seq 90 99); do [ -e /tmp/.X11-unix/X$n ] || break; done
  export DISPLAY=:$n
  Xvfb "$DISPLAY" -screen 0 1280x900x24 -nolisten tcp >/dev/null 2>&1 &
  xvfb_pid=$!
  sleep 1
fi

framework=$(ls "$bundles_dir"/org.eclipse.osgi-[0-9]*.jar)
launcher=$(ls "$bundles_dir"/org.eclipse.equinox.launcher-[0-9]*.jar)
entries=()
for jar in "$bundles_dir"/*.jar; do
  case $(basename "$jar") in
    org.eclipse.osgi-[0-9]*|org.eclipse.equinox.launcher-[0-9]*)
      continue ;;                        # the framework and the launcher are no bundles to install
    org.apache.felix.scr-*|org.eclipse.equinox.common-*|org.eclipse.equinox.event-*)
      suffix='@2:start' ;;               # declarative services, platform basics, event admin
    org.eclipse.core.runtime-*)
      suffix='@start' ;;                 # starts equinox.app, which runs the application
    *) suffix='' ;;                      # resolved; lazy bundles start on first use
  esac
  entries+=("reference:file:$jar$suffix")
done
for bundle in ${EXTRA_BUNDLES:-}; do
  entries+=("reference:file:$bundle")
done
{
  printf 'osgi.bundles=%s\n' "$(IFS=,; echo "${entries[*]}")"
  echo 'osgi.bundles.defaultStartLevel=4'
  echo 'eclipse.application=org.renterio.ecm.rcp.application'
  echo 'eclipse.consoleLog=true'
} > "$run_dir/configuration/config.ini"

# The launcher's Main runs EclipseStarter, then exits with the application's exit code.
java -Dosgi.framework="file:$framework" ${JAVA_OPTS:-} -jar "$launcher" \
  -configuration "$run_dir/configuration" -data "$data" -clearPersistedState "$@"
